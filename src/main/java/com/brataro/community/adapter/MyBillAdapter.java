/*
 * Feeds a sticky-header list of DealRecordBean transactions, grouping rows by each record's
 * numeric date. getHeaderId returns that date, so adjacent records with equal dates share one
 * header. getHeaderView shows the month together with the record's expenditure and income. getView
 * shows each transaction's reference, type label and icon, time, signed change and customer name.
 * Both kinds of view are inflated once, with their looked-up children cached in the view's tag.
 */
package com.brataro.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brataro.community.R;
import com.brataro.community.bean.DealRecordBean;
import com.brataro.community.utils.DateMethod;
import com.brataro.community.utils.NumberUtils;
import com.brataro.community.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class MyBillAdapter extends BaseAdapter implements StickyListHeadersAdapter {
    private List<DealRecordBean> list = new ArrayList<>();
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * strings and imgs are parallel tables of 13 entries. The parsed changeType picks both the
     * label and the icon, so it must be 0 to 12.
     */
    private String[] strings = {"充值", "支付", "提现", "内部调账", "结息", "利息税", "原交易退款", "原交易撤销", "退款成功", "设备缴费",
                    "员工发放工资", "收款", "设备预存代扣"};
    private int[] imgs = {R.drawable.icon_chongzhi, R.drawable.icon_zhifu, R.drawable.icon_tixian, R.drawable.icon_neibudiaozhang,
                    R.drawable.icon_jiexi, R.drawable.icon_lixishui, R.drawable.icon_tuikuan, R.drawable.icon_chexiao,
                    R.drawable.icon_tuikuanchenggong, R.drawable.icon_shenghuojiaofei, R.drawable.icon_neibudiaozhang,
                    R.drawable.icon_tixian, R.drawable.icon_shenghuojiaofei
    };

    public void setList(List<DealRecordBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Keeps the given list reference and prepares the inflater that both view methods use.
     */
    public MyBillAdapter(Context _context, List<DealRecordBean> list) {
        this.mContext = _context;
        this.list = list;
        mInflater = LayoutInflater.from(_context);
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder holder;
        if (convertView == null) {
            holder = new HeaderViewHolder();
            convertView = mInflater.inflate(R.layout.fragment_bill_header, parent, false);
            holder.expendText = (TextView) convertView.findViewById(R.id.expend_text);
            holder.incomeText = (TextView) convertView.findViewById(R.id.income_text);
            holder.headDate = (TextView) convertView.findViewById(R.id.head_date);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }
        // The totals come from the record at the given position; they are not summed over the
        // group.
        holder.expendText.setText("¥ " + list.get(position).getExpenditure());
        holder.incomeText.setText("¥ " + list.get(position).getIncome());

        // The first four digits of the date become the year and digits five and six the month, so
        // the value needs at least six digits or substring throws.
        String string = String.valueOf(list.get(position).getDate());
        holder.headDate.setText(string.substring(0, 4) + "年" + string.substring(4, 6) + "月");
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // The header id is the date itself, so the list must be ordered by date for each month's
        // records to sit under a single header.
        return list.get(position).getDate();
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_fragment_four_bill, parent, false);
            holder.consumeTop = (TextView) convertView.findViewById(R.id.consume_top);
            holder.consumeMiddle = (TextView) convertView.findViewById(R.id.consume_middle);
            holder.consumeBottom = (TextView) convertView.findViewById(R.id.consume_bottom);
            holder.consumeMoney = (TextView) convertView.findViewById(R.id.consume_money);
            holder.consumeName = (TextView) convertView.findViewById(R.id.consume_name);
            holder.image = (CircleImageView) convertView.findViewById(R.id.round_icon);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The reference number goes on the top line; the parsed changeType below picks the label
        // and the icon.
        holder.consumeTop.setText(list.get(position).getRefSn());
        // A non-numeric changeType throws NumberFormatException. A number outside 0 to 12 fails on
        // the array lookups below.
        int index = Integer.parseInt(list.get(position).getChangeType());
        holder.consumeMiddle.setText("[" + strings[index] + "]");

        holder.image.setImageResource(imgs[index]);

        // createTime is parsed with the pattern yyyy-MM-dd HH:mm:ss and then formatted by
        // getStandardDate2.
        holder.consumeBottom.setText(DateMethod.getStandardDate2(DateMethod.getDateToTimestamp(list.get(position).getCreateTime(), "yyyy-MM-dd HH:mm:ss")));
        // The change is the amount minus the previous amount. For example, 150.00 and 100.00 give
        // 50.0, which NumberUtils.formatNumber then formats; both strings must parse as numbers.
        double change = Double.parseDouble(list.get(position).getAmount()) - Double.parseDouble(list.get(position).getPreAmount());
        String str = NumberUtils.formatNumber(change);
        // A negative result keeps its own minus sign, and anything else, including zero, gets a
        // "+" prefix.
        holder.consumeMoney.setText(str.startsWith("-") ? str : "+" + str);
        holder.consumeName.setText(list.get(position).getCustName());

        return convertView;
    }

    class HeaderViewHolder {
        TextView headDate;
        TextView expendText;
        TextView incomeText;
    }

    class ViewHolder {
        TextView consumeTop;
        TextView consumeMiddle;
        TextView consumeBottom;
        TextView consumeMoney;
        TextView consumeName;
        CircleImageView image;
    }

}
