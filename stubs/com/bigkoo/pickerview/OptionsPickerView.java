// Stand-in for Android-PickerView 3.x OptionsPickerView (com.bigkoo.pickerview): a one-column option chooser in a Dialog.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.view.BasePickerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 单列选项选择器：setPicker 给出选项（按 toString 显示），确定后回调选中的下标。
 */
public class OptionsPickerView<T> extends BasePickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private final OnOptionsSelectListener optionsSelectListener;
    private List<T> items = new ArrayList<>();
    private int selected = 0;
    private NumberPicker picker;

    private OptionsPickerView(Builder builder) {
        super(builder.context, builder.isDialog, builder.submitColor, builder.cancelColor);
        this.optionsSelectListener = builder.optionsSelectListener;
    }

    /**
     * Takes a single list. The library's setPicker can also take second and third lists for linked
     * columns, but this stub has no way to set them.
     */
    public void setPicker(List<T> optionsItems) {
        items = optionsItems == null ? new ArrayList<T>() : optionsItems;
        selected = 0;
        if (picker != null) {
            updatePicker();
        }
    }

    public void setSelectOptions(int option1) {
        selected = option1;
        if (picker != null) {
            updatePicker();
        }
    }

    @Override
    protected View createContentView() {
        picker = new NumberPicker(context);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        picker.setWrapSelectorWheel(false);
        updatePicker();
        return picker;
    }

    private void updatePicker() {
        String[] labels = new String[Math.max(1, items.size())];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = i < items.size() ? String.valueOf(items.get(i)) : "";
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(labels.length - 1);
        picker.setDisplayedValues(labels);
        picker.setValue(Math.max(0, Math.min(labels.length - 1, selected)));
    }

    @Override
    public void show() {
        if (items.isEmpty()) {
            return;
        }
        super.show();
    }

    @Override
    protected void onPrepareShow() {
        updatePicker();
    }

    @Override
    protected void onSubmit(View submitView) {
        selected = picker.getValue();
        if (optionsSelectListener != null && selected < items.size()) {
            // options2 and options3 are always 0 here because this stub shows only one column.
            optionsSelectListener.onOptionsSelect(selected, 0, 0, submitView);
        }
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener optionsSelectListener;
        private int submitColor = 0xFF057DFF;
        private int cancelColor = 0xFF057DFF;
        private boolean isDialog;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.optionsSelectListener = listener;
        }

        public Builder setSubmitColor(int submitColor) {
            this.submitColor = submitColor;
            return this;
        }

        public Builder setCancelColor(int cancelColor) {
            this.cancelColor = cancelColor;
            return this;
        }

        public Builder isDialog(boolean isDialog) {
            this.isDialog = isDialog;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
