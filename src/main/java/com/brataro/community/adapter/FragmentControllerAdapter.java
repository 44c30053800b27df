/*
 * Backs a ListView of device controls built from a list of DeviceBean, with one row per device.
 * getView inflates item_fragment_controller once for each new row and keeps the bound ViewHolder
 * in the view's tag. It then sets the row's enabled state, control type, switch state, labels and
 * progress text from the bean. User actions are passed to the OnListViewItemClickListener with the
 * row position: seek releases, switch taps, message taps and row taps. The handlers call the
 * listener directly, so it has to be set before rows can be touched.
 */
package com.brataro.community.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brataro.community.R;
import com.brataro.community.bean.DeviceBean;
import com.brataro.community.interfaces.OnListViewItemClickListener;
import com.brataro.community.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class FragmentControllerAdapter extends BaseAdapter {

    /**
     * Starts empty so getCount is 0 before setList runs; getCount also treats a null list as
     * empty.
     */
    private List<DeviceBean> list = new ArrayList<>();

    private Context context;

    private OnListViewItemClickListener listener;

    /**
     * Reassigned on each getView call to the holder of the row being bound, so it is not tied to
     * any one row.
     */
    private ViewHolder holder;

    /**
     * Keeps the caller's list reference, then asks the ListView to rebind its visible rows.
     */
    public void setList(List<DeviceBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setOnListViewItemClickListener(OnListViewItemClickListener listener) {
        this.listener = listener;
    }

    public FragmentControllerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they shift whenever the list is replaced.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated and bound only once. Recycled rows reuse the holder stored in
        // their tag, so only the data-dependent state below is set on each call.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_fragment_controller, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Rows whose bean flag is set get the selection background and working controls. Other
        // rows get a white background with the switch and seek bar disabled.
        if (list.get(position).isFlag()) {
            holder.itemView.setBackgroundResource(R.color.selection);
            holder.switchView.setEnabled(true);
            holder.seekBar.setEnabled(true);
            holder.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                // Progress is reported once, when the user lets go of the bar, not on every change
                // while dragging.
                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    int progress = seekBar.getProgress();
                    listener.itemSeekClick(position, progress);
                }
            });
            holder.switchView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.itemSwitchClick(position);
                }
            });
        } else {
            holder.itemView.setBackgroundResource(R.color.white);
            holder.switchView.setEnabled(false);
            holder.seekBar.setEnabled(false);
        }
        holder.switchButton.setSelected(true);
        // Type "1" rows show the seek bar and percentage label in place of the switch. Any other
        // type hides both and shows the switch; the seek bar is made INVISIBLE rather than GONE,
        // so its space stays in the layout.
        if (list.get(position).getType().equals("1")) {
            holder.percentage.setVisibility(View.VISIBLE);
            holder.seekBar.setVisibility(View.VISIBLE);
            holder.switchView.setVisibility(View.GONE);
        } else {
            holder.percentage.setVisibility(View.GONE);
            holder.switchView.setVisibility(View.VISIBLE);
            holder.seekBar.setVisibility(View.INVISIBLE);
        }

        // A valueStatus of "01" shows the switch as selected; "02" and any other value show it
        // unselected.
        if (TextUtils.equals(list.get(position).getValueStatus(), "01")) {
            holder.switchView.setSelected(true);
            holder.leftText.setTextColor(Color.parseColor("#666666"));
            holder.rightText.setTextColor(Color.parseColor("#1B82D2"));
        } else if (TextUtils.equals(list.get(position).getValueStatus(), "02")) {
            holder.switchView.setSelected(false);
            holder.rightText.setTextColor(Color.parseColor("#666666"));
            holder.leftText.setTextColor(Color.parseColor("#1B82D2"));
        } else {
            holder.rightText.setTextColor(Color.parseColor("#666666"));
            holder.leftText.setTextColor(Color.parseColor("#1B82D2"));
            holder.switchView.setSelected(false);
        }


        // A note appears in parentheses after the name; a null or empty note shows nothing.
        holder.noteName.setText(TextUtils.isEmpty(list.get(position).getNote()) ? "" : "(" + list.get(position).getNote() + ")");

        // The device name is passed through UIUtils.justifyString with 5 before it is displayed.
        holder.switchName.setText(UIUtils.justifyString(list.get(position).getDeviceName(), 5));

        // The progress value sets both labels and which one is highlighted in #1B82D2. For
        // example, 100 gives 关 / 开 with the right label highlighted, and 75 gives 关 / 75. A value
        // of 30 gives 30 / 开 with the left label highlighted, and 0 gives 关 / 开 with the left
        // label highlighted.
        if (list.get(position).getProgress() >= 50) {
            holder.leftText.setText("关");
            if (list.get(position).getProgress() == 100) {
                holder.rightText.setText("开");
            } else {
                holder.rightText.setText(list.get(position).getProgress() + "");
            }
            holder.leftText.setTextColor(Color.parseColor("#666666"));
            holder.rightText.setTextColor(Color.parseColor("#1B82D2"));
        } else {
            if (list.get(position).getProgress() == 0) {
                holder.leftText.setText("关");
            } else {
                holder.leftText.setText(list.get(position).getProgress() + "");
            }
            holder.rightText.setText("开");
            holder.leftText.setTextColor(Color.parseColor("#1B82D2"));
            holder.rightText.setTextColor(Color.parseColor("#666666"));
        }


        // These two handlers are replaced on every bind, so a recycled row reports its current
        // position.
        holder.deviceMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.itemViewClick(position);
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.itemClick(position);
            }
        });

        return convertView;
    }

    /**
     * ButterKnife fills these package-private fields from the row view through the matching
     * ViewBinding class.
     */
    static class ViewHolder {
        @BindView(R.id.switch_name)
        TextView switchName;
        @BindView(R.id.switch_button)
        ImageView switchButton;
        @BindView(R.id.seekBar)
        SeekBar seekBar;
        @BindView(R.id.switch_view)
        ImageView switchView;
        @BindView(R.id.device_message)
        TextView deviceMessage;
        @BindView(R.id.itemView)
        LinearLayout itemView;
        @BindView(R.id.note_name)
        TextView noteName;
        @BindView(R.id.left_text)
        TextView leftText;
        @BindView(R.id.right_text)
        TextView rightText;
        @BindView(R.id.percentage)
        TextView percentage;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
