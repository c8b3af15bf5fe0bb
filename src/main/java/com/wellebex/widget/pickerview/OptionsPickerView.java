/*
 * Builds a dialog with a header row and one NumberPicker column, fills the column from a list, and
 * reports the chosen row. The constructor lays out the views from the Builder's settings, and
 * setPicker loads the labels. The wheel's change listener and setSelectOptions both write
 * selected, which returnData hands to the select listener before closing the dialog. show sizes
 * the window after it appears.
 */
package com.wellebex.widget.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Single-column option picker shown as a dialog. The optional custom layout (title bar with the
 * caller's buttons) sits above the wheel. {@link #returnData(View)} reports the current row to
 * the select listener and closes the picker.
 */
public class OptionsPickerView<T> {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private final Builder builder;
    private final Dialog dialog;
    private final NumberPicker wheel;
    private final List<T> items = new ArrayList<T>();
    private int selected;

    private OptionsPickerView(Builder builder) {
        this.builder = builder;
        Context context = builder.context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        // With a caller layout, wiring its buttons is left to the CustomListener, which gets the
        // inflated view once, before the dialog is created.
        if (builder.layoutRes != 0) {
            View custom = LayoutInflater.from(context).inflate(builder.layoutRes, root, false);
            root.addView(custom);
            if (builder.customListener != null) {
                builder.customListener.customLayout(custom);
            }
        } else {
            // no layout from the caller: its own bar, 取消 on the left, the title, 确定 on the right
            LinearLayout bar = new LinearLayout(context);
            TextView cancel = new TextView(context);
            cancel.setText("取消");
            cancel.setPadding(36, 24, 36, 24);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            TextView title = new TextView(context);
            title.setGravity(Gravity.CENTER);
            title.setText(builder.titleText);
            title.setPadding(0, 24, 0, 24);
            TextView submit = new TextView(context);
            submit.setText("确定");
            submit.setPadding(36, 24, 36, 24);
            submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    returnData(v);
                }
            });
            bar.addView(cancel);
            // Weight 1 with width 0 gives the title the space left between the two buttons.
            bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            bar.addView(submit);
            root.addView(bar);
        }
        wheel = new NumberPicker(context);
        // Keeps focus off the picker's inner text field, so rows are scrolled, not typed, and no
        // keyboard opens.
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        wheel.setWrapSelectorWheel(false);
        wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                selected = newVal;
            }
        });
        // The wheel's own text size is the default, used for the height below when no content size
        // is set.
        float textPx = wheel.getTextSize();
        if (builder.contentTextSize > 0) {
            textPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, builder.contentTextSize,
                    context.getResources().getDisplayMetrics());
            wheel.setTextSize(textPx);
        }
        // the wheel shows three rows; each row is the text height times the line spacing
        int wheelHeight = builder.lineSpacingMultiplier > 0
                ? (int) (3 * textPx * builder.lineSpacingMultiplier) : ViewGroup.LayoutParams.WRAP_CONTENT;
        // Example: 18 sp at density 3 is 54 px, and multiplier 2 gives 3 × 54 × 2 = 324 px. A
        // multiplier of 0 or less leaves the height to the wheel.
        root.addView(wheel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, wheelHeight));
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        // Outside touches close the picker only when isDialog(true) was called and
        // outSideCancelable is still true. With the defaults, false and true, they do not.
        dialog.setCanceledOnTouchOutside(builder.dialog && builder.outSideCancelable);
    }

    private static String textOf(Object item) {
        if (item instanceof IPickerViewData) {
            return ((IPickerViewData) item).getPickerViewText();
        }
        // Any other item shows its toString text, or "null" for a null item.
        return String.valueOf(item);
    }

    public void setPicker(List<T> options) {
        items.clear();
        if (options != null) {
            items.addAll(options);
        }
        // An empty list still gets one blank row, because the range 0..0 needs one label.
        String[] texts = new String[Math.max(1, items.size())];
        texts[0] = "";
        for (int i = 0; i < items.size(); i++) {
            texts[i] = textOf(items.get(i));
        }
        // The old labels are dropped before the range changes, so the wheel does not look up a
        // label past the end of a shorter previous array while the range grows.
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        // The previous row is kept if it still exists: with selected 4 and a new list of 3 items,
        // it falls back to row 0. For an empty list nothing moves and returnData reports nothing.
        setSelectOptions(selected < items.size() ? selected : 0);
    }

    /** Moves the wheel to the row; out-of-range rows are ignored. */
    public void setSelectOptions(int option) {
        if (option >= 0 && option < items.size()) {
            // selected is written here because setting the wheel's value from code does not call
            // its change listener.
            selected = option;
            wheel.setValue(option);
        }
    }

    public void setSelectedOptions(int option) {
        setSelectOptions(option);
    }

    public int getSelectedItemPosition() {
        return selected;
    }

    public void returnData(View v) {
        if (builder.listener != null && !items.isEmpty()) {
            // There is a single column, so the second and third options are always 0. The dialog
            // closes afterwards even when nothing is reported.
            builder.listener.onOptionsSelect(selected, 0, 0, v);
        }
        dismiss();
    }

    public void show() {
        show(Gravity.BOTTOM);
    }

    public void show(int gravity) {
        // The window's attributes are set after show, once the dialog has its window. Full width
        // makes the picker span the screen, at the bottom by default.
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = gravity;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
    }

    public void dismiss() {
        // Because a closed dialog is skipped, dismissing twice, e.g. a cancel click after
        // returnData, changes nothing.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private int layoutRes;
        private CustomListener customListener;
        private boolean dialog;
        private String titleText;
        private int contentTextSize;
        private float lineSpacingMultiplier;
        private boolean outSideCancelable = true;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setLayoutRes(int res, CustomListener customListener) {
            this.layoutRes = res;
            this.customListener = customListener;
            return this;
        }

        /** Whether a touch outside closes the picker. */
        public Builder isDialog(boolean isDialog) {
            this.dialog = isDialog;
            return this;
        }

        /** Whether a touch outside may close the picker at all. */
        public Builder setOutSideCancelable(boolean cancelable) {
            this.outSideCancelable = cancelable;
            return this;
        }

        public Builder setTitleText(String text) {
            this.titleText = text;
            return this;
        }

        /** Text size of the wheel rows, in sp. */
        public Builder setContentTextSize(int size) {
            this.contentTextSize = size;
            return this;
        }

        /** Row height of the wheel as a multiple of the text size. */
        public Builder setLineSpacingMultiplier(float multiplier) {
            this.lineSpacingMultiplier = multiplier;
            return this;
        }

        public <T> OptionsPickerView<T> build() {
            // The element type is picked at build time, by assignment or as
            // builder.<String>build().
            return new OptionsPickerView<T>(this);
        }
    }
}
