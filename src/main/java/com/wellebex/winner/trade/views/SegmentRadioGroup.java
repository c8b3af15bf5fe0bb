package com.wellebex.winner.trade.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.wellebex.winner.trade.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Horizontal segmented control made of RadioButtons. itemMap maps each label to its value, and
 * every setter rebuilds the buttons from it through update().
 */
public class SegmentRadioGroup extends RadioGroup {

    private Context mCtx; // Context passed to the view
    private int mSdk; // Android SDK version

    // Customizable parameters
    private int selectedColor = Color.parseColor("#ffffff"); // Button color when is selected
    /**
     * 0 is fully transparent.
     */
    private int unselectedColor = 0; // Button color when is not selected
    private int unselectedTextColor = Color.parseColor("#ffffff"); // Label color when is not selected
    private int selectedTextColor = -1; // Label color when is selected
    private int defaultSelection = -1; // Initial selection
    private boolean stretch = false; // Stretch options to take the whole container
    private boolean equalWidth = false; // Make all options the same width equal to the widest button

    private String identifier = ""; // View identifier, helpful when multiple RadioGroups are implemented in the same scene
    private OnSelectionChangedListener mListener; // Listener to attach to the view

    private ArrayList<RadioButton> options; // Buttons to display as segements in teh RadioGroup
    private LinkedHashMap<String, String> itemMap = new LinkedHashMap<String, String>(); // Map containing labels and values for these labels

    private ColorStateList textColorStateList = new ColorStateList(new int[][]{new int[]{-android.R.attr.state_checked}, new int[]{android.R.attr.state_checked}}, new int[]{unselectedTextColor, selectedTextColor}); // Text color list

    public SegmentRadioGroup(Context c) {
        super(c, null);
        init(c);
        this.update();
    }

    public SegmentRadioGroup(Context c, AttributeSet attrs) throws Exception {
        super(c, attrs);

        init(c);

        // Get view parameters
        TypedArray parameters = c.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.MultipleSelectionButton, 0, 0);

        // Parameter handling
        try {
            // Check the passed parameters
            this.selectedColor = parameters.getColor(R.styleable.MultipleSelectionButton_ascv_selectedColor, this.selectedColor);
            // -1 is opaque white as a colour int.
            this.selectedTextColor = parameters.getColor(R.styleable.MultipleSelectionButton_ascv_selectedTextColor, this.selectedTextColor);
            this.unselectedColor = parameters.getColor(R.styleable.MultipleSelectionButton_ascv_unselectedColor, this.unselectedColor);
            this.unselectedTextColor = parameters.getColor(R.styleable.MultipleSelectionButton_ascv_unselectedTextColor, this.selectedColor);
            this.textColorStateList = new ColorStateList(
                    new int[][]{
                            new int[]{-android.R.attr.state_checked}, // unchecked
                            new int[]{android.R.attr.state_checked}   // checked
                    },
                    new int[]{
                            this.unselectedTextColor,
                            this.selectedTextColor
                    }
            );
            this.defaultSelection = parameters.getInt(R.styleable.MultipleSelectionButton_ascv_defaultSelection, this.defaultSelection);
            this.equalWidth = parameters.getBoolean(R.styleable.MultipleSelectionButton_ascv_equalWidth, this.equalWidth);
            this.stretch = parameters.getBoolean(R.styleable.MultipleSelectionButton_ascv_stretch, this.stretch);
            // getString gives null when the attribute is absent, replacing the "" default.
            this.identifier = parameters.getString(R.styleable.MultipleSelectionButton_ascv_identifier);
            CharSequence[] labels = parameters.getTextArray(R.styleable.MultipleSelectionButton_ascv_items);
            CharSequence[] values = parameters.getTextArray(R.styleable.MultipleSelectionButton_ascv_values);
            // Defaults for design time visualization
            if (this.isInEditMode()) {
                // Preview labels for the layout editor. With no values array, each label is also
                // its value.
                labels = new CharSequence[]{"YES", "NO", "MAYBE", "DON'T KNOW"};
            }
            // Validation
            if (labels != null && values != null && labels.length != values.length) {
                // A missing values array is allowed, and labels then double as values. Only arrays
                // that are both present but differ in length are rejected.
                throw new Exception("Item labels and value arrays must be the same size");
            }
            // Add items
            if (labels != null) {
                if (values != null) {
                    for (int i = 0; i < labels.length; i++) {
                        // Labels are map keys: a repeated label overwrites the earlier entry,
                        // leaving one button at the first position with the last value.
                        this.itemMap.put(labels[i].toString(), values[i].toString());
                    }
                } else {
                    for (CharSequence item : labels) {
                        this.itemMap.put(item.toString(), item.toString());
                    }
                }
            }
        } finally {
            // Recycled in finally so the TypedArray is released even when the size check throws.
            parameters.recycle();
        }
        this.update();
    }

    /**
     * Initalization method
     */
    private void init(Context c) {
        this.mCtx = c;
        this.mSdk = android.os.Build.VERSION.SDK_INT;
        // Raw pixels, not dp.
        this.setPadding(10,10,10,10);
    }

    /**
     * Update button properties according to any changes
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void update() {
        // Previous buttons are discarded; one new button is built for each itemMap entry, in
        // insertion order.
        this.removeAllViews();

        // One dp in pixels, used for borders, overlap and widths. For example, a density of 2.0
        // gives 2 px.
        int strokeWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, this.getResources().getDisplayMetrics());

        this.setOrientation(RadioGroup.HORIZONTAL);


        this.options = new ArrayList<RadioButton>();
        int i = 0;
        float maxTextWidth = 0.0f;
        for (Map.Entry<String, String> item : this.itemMap.entrySet()) {
            RadioButton rb = new RadioButton(this.mCtx);
            rb.setTextColor(this.textColorStateList);
            LayoutParams rp = new RadioGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            if (this.stretch) {
                rp.weight = 1.0f;
            }
            if (i > 0) {
                // Each later segment overlaps the previous one by one stroke width so the two
                // touching borders draw as a single line rather than a double one.
                rp.setMargins(0 - strokeWidth, 0, 0, 0);
            }
            rb.setLayoutParams(rp);

            // An empty state list hides the standard radio circle, so only the segment background
            // shows.
            rb.setButtonDrawable(new StateListDrawable());

            // A single item takes this branch, so a lone segment gets the left-hand shape only.
            if (i == 0) {
                // First element

                // Default state
                GradientDrawable gdUnselected = (GradientDrawable) this.mCtx.getResources().getDrawable(R.drawable.left_option).mutate();
                // mutate() gives each button its own drawable, so these colour changes stay out of
                // other users of the same resource. Unchecked segments keep a border in
                // selectedColor.
                gdUnselected.setStroke(strokeWidth, this.selectedColor);
                gdUnselected.setColor(this.unselectedColor);
                // Checked state
                GradientDrawable gdSelected = (GradientDrawable) this.mCtx.getResources().getDrawable(R.drawable.left_option_selected).mutate();
                gdSelected.setColor(this.selectedColor);
                gdSelected.setStroke(strokeWidth, this.selectedColor);
                // State list drawable
                StateListDrawable states = new StateListDrawable();
                states.addState(new int[]{-android.R.attr.state_checked}, gdUnselected);
                states.addState(new int[]{android.R.attr.state_checked}, gdSelected);

                // setBackground exists only from API 16, so older devices use
                // setBackgroundDrawable.
                if (this.mSdk < 16) {
                    rb.setBackgroundDrawable(states);
                } else {
                    rb.setBackground(states);
                }
            } else if (i == this.itemMap.size() - 1) {
                // Last element

                // Default state
                GradientDrawable gdUnselected = (GradientDrawable) this.mCtx.getResources().getDrawable(R.drawable.right_option).mutate();
                gdUnselected.setStroke(strokeWidth, this.selectedColor);
                gdUnselected.setColor(this.unselectedColor);
                // Checked state
                GradientDrawable gdSelected = (GradientDrawable) this.mCtx.getResources().getDrawable(R.drawable.right_option_selected).mutate();
                gdSelected.setColor(this.selectedColor);
                gdSelected.setStroke(strokeWidth, this.selectedColor);
                // State list drawable
                StateListDrawable states = new StateListDrawable();
                states.addState(new int[]{-android.R.attr.state_checked}, gdUnselected);
                states.addState(new int[]{android.R.attr.state_checked}, gdSelected);

                if (this.mSdk < 16) {
                    rb.setBackgroundDrawable(states);
                } else {
                    rb.setBackground(states);
                }
            } else {
                // Middle element

                // Default state
                GradientDrawable gdUnselected = (GradientDrawable) this.mCtx.getResources().getDrawable(R.drawable.middle_option).mutate();
                gdUnselected.setStroke(strokeWidth, this.selectedColor);
                gdUnselected.setDither(true);
                gdUnselected.setColor(this.unselectedColor);
                // Checked state
                GradientDrawable gdSelected = (GradientDrawable) this.mCtx.getResources().getDrawable(R.drawable.middle_option_selected).mutate();
                gdSelected.setColor(this.selectedColor);
                gdSelected.setStroke(strokeWidth, this.selectedColor);
                // State list drawable
                StateListDrawable states = new StateListDrawable();
                states.addState(new int[]{-android.R.attr.state_checked}, gdUnselected);
                states.addState(new int[]{android.R.attr.state_checked}, gdSelected);
                if (this.mSdk < 16) {
                    rb.setBackgroundDrawable(states);
                } else {
                    rb.setBackground(states);
                }
            }

            rb.setLayoutParams(rp);
            // Minimum width is ten strokes, for example 20 px at density 2.0.
            rb.setMinWidth(10 * strokeWidth);
            rb.setGravity(Gravity.CENTER);
            rb.setTypeface(null, Typeface.BOLD);
            rb.setText(item.getKey());

            // Button ids are the item positions 0..n-1, so the itemId passed to the listener is
            // the item index; -1 remains free to mean "nothing checked".
            rb.setId(i);
            // Measured after the bold typeface is set, so the width matches the drawn label.
            maxTextWidth = Math.max(rb.getPaint().measureText(item.getKey()), maxTextWidth);
            this.options.add(rb);

            i++;
        }

        for (RadioButton button : this.options) {
            if (this.equalWidth) {
                // Widest label plus twenty strokes. For example, a 60 px label at density 2.0
                // gives 60 + 40 = 100 px.
                button.setWidth((int) (maxTextWidth + (20 * strokeWidth)));
            }
            this.addView(button);
        }

        // Setup behaviour
        this.setOnCheckedChangeListener(this.selectionChangedlistener);

        // Set a default selection
        if (defaultSelection >= 0) {
            // defaultSelection is a child index; a negative value leaves nothing checked. Because
            // the listener is already attached, this check notifies mListener if one is set.
            check(-1);
            check(((RadioButton) getChildAt(defaultSelection)).getId());
        }
    }


    /**
     * Selection Event Listener
     */
    public interface OnSelectionChangedListener {
        /**
         * Fire when a selection is made to the button set
         */
        public void onItemSelection(RadioGroup group, int itemId, String identifier, String value);
    }

    /**
     * Fire the selection event every time
     */
    private RadioGroup.OnCheckedChangeListener selectionChangedlistener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (mListener != null && checkedId != -1) {
                // The value is looked up through the button's label text, so labels must stay
                // unique; -1, sent when the selection is cleared, is ignored.
                mListener.onItemSelection(group, checkedId, identifier, SegmentRadioGroup.this.itemMap.get(((RadioButton) group.findViewById(checkedId)).getText().toString()));
            }
        }
    };

    public void setSelection(int position){
        check(((RadioButton) getChildAt(position)).getId());
    }

    /**
     * Returns the current checked
     *
     */
    public String[] getCheckedWithIdentifier() {
        // The label of the checked button is mapped back to its value; with nothing checked the
        // value is null.
        return new String[]{this.identifier, getChecked()};
    }
    public String getChecked() {
        if (this.getCheckedRadioButtonId() == -1) {
            return null;
        }
        return this.itemMap.get(((RadioButton) findViewById(this.getCheckedRadioButtonId())).getText().toString());
    }

    /**
     * Set the items to the segmented button view
     *
     */
    private void setItems(String[] labels, String[] values) {
        // Clear all
        this.itemMap.clear();
        this.options.clear();
        // check(-1) clears the selection; the listener skips -1, so no event is sent.
        this.check(-1);

        // Add items
        if (labels != null) {
            if (values != null) {
                for (int i = 0; i < labels.length; i++) {
                    this.itemMap.put(labels[i], values[i]);
                }
            } else {
                for (CharSequence item : labels) {
                    this.itemMap.put(item.toString(), item.toString());
                }
            }
        }
        this.update();
    }

    /**
     * Set the items and the default selected elements to the segmented button view
     *
     */
    public void setItems(String[] labels, String[] values, int defaultSelection) throws Exception {
        // Only the upper bound is checked; a negative value is accepted and means no default.
        if (defaultSelection > labels.length - 1) {
            throw new Exception("Default selection cannot be greater than the number of items");
        } else {
            this.defaultSelection = defaultSelection;
            this.setItems(labels, values);
        }
    }

    /**
     * Change the default selected element
     *
     */
    public void setDefaultSelection(int defaultSelection) {
        this.defaultSelection = defaultSelection;
        this.update();
    }

    /**
     * Change the default colours of the button dynamically
     *
     */
    public void setColors(int selected, int unselectedtext) {
        this.selectedColor = selected;
        // The two colours swap roles: "selected" fills checked backgrounds and unchecked text, the
        // second value fills checked text and unchecked backgrounds.
        this.selectedTextColor = unselectedtext;
        this.unselectedColor = unselectedtext;
        this.unselectedTextColor = selected;
        this.textColorStateList = new ColorStateList(
                new int[][]{
                        new int[]{-android.R.attr.state_checked}, // unchecked
                        new int[]{android.R.attr.state_checked}   // checked
                },
                new int[]{
                        this.unselectedTextColor,
                        this.selectedTextColor
                }
        );
        this.update();
    }

    /**
     * Change the default colours of the button dynamically
     *
     */
    public void setColors(int selected, int selectedtext, int unselected, int unselectedtext) {
        this.selectedColor = selected;
        this.selectedTextColor = selectedtext;
        this.unselectedColor = unselected;
        this.unselectedTextColor = unselectedtext;
        this.textColorStateList = new ColorStateList(
                new int[][]{
                        new int[]{-android.R.attr.state_checked}, // unchecked
                        new int[]{android.R.attr.state_checked}   // checked
                },
                new int[]{
                        this.unselectedTextColor,
                        this.selectedTextColor
                }
        );
        this.update();
    }

    /**
     * Change/set the LinkedHashMap containing items and values set for the view. Also touch's a view update.
     *
     */
    public void setItemMap(LinkedHashMap<String, String> itemMap) {
        this.options.clear();
        this.check(-1);
        // The caller's map is kept as the same instance, so later changes to it show on the next
        // update().
        this.itemMap = itemMap;
        this.update();
    }

    /**
     * Return the LinkedHashMap containing items and values set for the view.
     *
     */
    public LinkedHashMap<String, String> getItemMap() {
        // Returns the live map, not a copy.
        return this.itemMap;
    }

    /**
     * Handle RadioGroup by values selection programatically
     */
    public void setByValue(String value) {
        String label = "";
        // Check that the values array contains the passed value
        if (this.itemMap.containsValue(value)) {
            // Set the value by key to the radio group
            for (String key : this.itemMap.keySet()) {
                // Labels are matched ignoring case, and the last matching key wins. containsValue
                // above is case-sensitive, so this loop only runs when the exact value exists.
                label = (this.itemMap.get(key).equalsIgnoreCase(value)) ? key : label;
            }
        }
        // Set checked status
        for (RadioButton button : this.options) {
            // Every button whose label equals the found label is checked; the last one checked
            // stays selected.
            if (button.getText().toString().equalsIgnoreCase(label)) {
                this.check(button.getId());
            }
        }
    }

    /**
     * Listener setter
     *
     */
    public void setOnSelectionChangedListener(OnSelectionChangedListener listener) {
        this.mListener = listener;
    }

    /**
     * Set the identifier of the current RadioGroup instance
     */
    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    /**
     * Force all options to be the same width based on the widest expected
     */
    public void setEqualWidth(boolean equalWidth) {
        this.equalWidth = equalWidth;
        this.update();
    }

    /**
     * Stretch the elements to take the whole space of the container
     */
    public void setStretch(boolean stretch) {
        this.stretch = stretch;
        this.update();
    }
}
