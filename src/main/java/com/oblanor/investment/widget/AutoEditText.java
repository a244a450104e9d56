/*
 * An EditText that draws a right-side icon acting either as a clear button (type "clear") or as a
 * password visibility toggle (type "password"). The type and the two toggle icons come from the
 * AutoEditText styleable attributes, and the type defaults to "clear". A touch-down inside the
 * icon's horizontal band clears the text or flips the password visibility, and focus and text
 * changes decide whether the icon is drawn.
 */
package com.oblanor.investment.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.oblanor.investment.R;

public class AutoEditText extends AppCompatEditText implements TextWatcher, View.OnFocusChangeListener {
    private Drawable mClearDrawable;
    /**
     * Set by onFocusChange and read by onTextChanged, so typing only updates the icon while the
     * field has focus.
     */
    private boolean hasFoucs;
    private String type = "clear";

    @DrawableRes
    private int mHidePwdIcon = R.drawable.ic_visibility_off_24dp;
    @DrawableRes
    private int mShowPwdIcon = R.drawable.ic_visibility_24dp;
    /**
     * Toggle state for the password type: when true, the text is shown and the show icon is drawn.
     */
    private boolean mIsShowPwdIcon = false;

    public AutoEditText(Context context) {
        this(context, null);
    }


    public AutoEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }


    /**
     * The styleable values are read by index: 2 for the hide icon, 1 for the show icon and 0 for
     * the type. A missing type falls back to "clear".
     */
    public AutoEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AutoEditText);
            try {
                mHidePwdIcon = typedArray.getResourceId(2, mHidePwdIcon);
                mShowPwdIcon = typedArray.getResourceId(1, mShowPwdIcon);
                type = typedArray.getString(0);
                if (type == null) {
                    type = "clear";
                }
            } finally {
                typedArray.recycle();
            }
        }

        // Runs after the attributes are read, because the first icon choice depends on type.
        init();
    }


    private void init() {
        // A password field shows its toggle from the start, and a clear field starts with no icon.
        setClearIconVisible(type.equals("password"));
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    /**
     * 因为我们不能直接给EditText设置点击事件，所以我们用记住我们按下的位置来模拟点击事件
     * 当我们按下的位置 在  EditText的宽度 - 图标到控件右边的间距 - 图标的宽度  和
     * <p>
     * EditText的宽度 - 图标到控件右边的间距之间我们就算点击了图标，竖直方向没有考虑
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Index 2 is the right drawable. The test uses x only: for a width of 400, a total
            // right padding of 80 and a padding of 16, a touch counts when 320 < x < 384.
            if (getCompoundDrawables()[2] != null) {
                boolean isInnerWidth = event.getX() > (getWidth() - getTotalPaddingRight()) &&
                        (event.getX() < ((getWidth() - getPaddingRight())));
                if (isInnerWidth) {
                    if (type.equals("clear")) {
                        setText("");
                    }
                    if (type.equals("password")) {
                        mIsShowPwdIcon = !mIsShowPwdIcon;
                        setPasswordVisible(mIsShowPwdIcon);
                    }
                }
            }
        }
        // The event always goes on to the super class, so normal focus and cursor handling still
        // happen after an icon tap.
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.hasFoucs = hasFocus;
        // The password toggle stays visible whatever the focus. The clear icon shows only while
        // focused and the text is non-empty.
        if (type.equals("password")) {
            setClearIconVisible(true);
        } else {
            if (hasFocus) {
                setClearIconVisible(getText().length() > 0);
            } else {
                setClearIconVisible(false);
            }
        }
    }

    protected void setClearIconVisible(boolean visible) {
        mClearDrawable = getCompoundDrawables()[2];
        // The icon is rebuilt from resources on each call, so a new type or toggle state, or a new
        // icon set through the setters, applies the next time the icon is shown or hidden.
        mClearDrawable = ContextCompat.getDrawable(getContext(),
                type.equals("clear") ? R.mipmap.cha
                        : mIsShowPwdIcon ? mShowPwdIcon
                        : mHidePwdIcon);
        // setCompoundDrawables draws a drawable at its bounds, so they are set to the intrinsic
        // size before use.
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        Drawable right = visible ? mClearDrawable : null;
        // Only the right slot changes; the left, top and bottom drawables are put back as they
        // were.
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }


    private void setPasswordVisible(boolean visible) {
        if (visible) {
            //显示密码
            setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            // 隐藏密码
            setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        // 光标始终放在最后
        setSelection(getText().length());
    }


    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (hasFoucs) {
            setClearIconVisible(s.length() > 0 || type.equals("password"));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Whatever the new type is, the toggle is reset to hidden and the hidden-password input type
     * is applied.
     */
    public void setType(String type) {
        this.type = type;
        mIsShowPwdIcon = false;
        setPasswordVisible(mIsShowPwdIcon);
    }

    public void setHidePwdIcon(@DrawableRes int hidePwdIcon) {
        this.mHidePwdIcon = hidePwdIcon;
    }

    public void setShowPwdIcon(@DrawableRes int showPwdIcon) {
        this.mShowPwdIcon = showPwdIcon;
    }
}
