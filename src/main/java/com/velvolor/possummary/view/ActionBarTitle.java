/*
 * A reusable title bar with a tappable left area, a centred title and a tappable right area. The
 * constructor reads text, colours, icons and visibility flags from XML attributes, inflates the
 * bar's layout into itself and binds the child fields. It then pushes those values onto the
 * children and routes taps on the two side areas to an optional listener. The public setters
 * change single children afterwards.
 */
package com.velvolor.possummary.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velvolor.possummary.R;

public class ActionBarTitle extends RelativeLayout{

    /**
     * These stay null until ButterKnife.bind in initViews fills them, so nothing may touch them
     * before the constructor has finished.
     */
    @Bind(R.id.title_bg) RelativeLayout title_bg;
    @Bind(R.id.layout_left) View layout_left;
    @Bind(R.id.layout_right) View layout_right;
    @Bind(R.id.iv_left) ImageView iv_left;
    @Bind(R.id.iv_right) ImageView iv_right;
    @Bind(R.id.tv_left) TextView tv_left;
    @Bind(R.id.tv_right) TextView tv_right;
    @Bind(R.id.tv_title) TextView tv_title;

    /**
     * This may be null or replaced at any time, because each click handler reads it only when a
     * tap happens.
     */
    private ActionBarTitleClickListener clickListener;

    private Context mContext;
    /**
     * The attribute values below are read once in the constructor and used only by initActionBar;
     * later changes must go through the setters.
     */
    private String leftText;
    private String title;
    private String rightText;

    private int leftTextColor;
    private int titleColor;
    private int rightTextColor;

    private Drawable leftIcon;
    private Drawable rightIcon;

    private boolean leftTextVisible;
    private boolean titleVisible;
    private boolean rightTextVisible;
    private boolean leftIconVisible;
    private boolean rightIconVisible;

    public interface ActionBarTitleClickListener{
        void onLeftIconClick();
        void onRightIconClick();
    }


    public ActionBarTitle(Context context) {
        this(context, null);
    }

    public ActionBarTitle(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here, with attrs null and defStyleAttr 0, so only the fallback
     * values given below apply.
     */
    public ActionBarTitle(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mContext = context;

        //TypedArray是一个数组容器，用于存放当前的属性对应的值
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ActionBarTitle);

        leftText = typedArray.getString(R.styleable.ActionBarTitle_left_text);
        // Each colour falls back to the black colour resource when the attribute is not set.
        leftTextColor = typedArray.getColor(R.styleable.ActionBarTitle_left_text_color, context.getResources().getColor(R.color.black));

        rightText = typedArray.getString(R.styleable.ActionBarTitle_right_text);
        rightTextColor = typedArray.getColor(R.styleable.ActionBarTitle_right_text_color, context.getResources().getColor(R.color.black));

        title = typedArray.getString(R.styleable.ActionBarTitle_title);
        titleColor = typedArray.getColor(R.styleable.ActionBarTitle_title_color, context.getResources().getColor(R.color.black));

        leftIcon = typedArray.getDrawable(R.styleable.ActionBarTitle_left_icon);
        rightIcon = typedArray.getDrawable(R.styleable.ActionBarTitle_right_icon);

        // The visibility flags default to true, so every part shows unless the layout turns it
        // off.
        leftIconVisible = typedArray.getBoolean(R.styleable.ActionBarTitle_left_icon_visible, true);
        leftTextVisible = typedArray.getBoolean(R.styleable.ActionBarTitle_left_text_visible, true);
        rightIconVisible = typedArray.getBoolean(R.styleable.ActionBarTitle_right_icon_visible, true);
        rightTextVisible = typedArray.getBoolean(R.styleable.ActionBarTitle_right_text_visible, true);
        titleVisible = typedArray.getBoolean(R.styleable.ActionBarTitle_title_visible, true);

        // The array is released here, so every attribute has to be read above this line.
        typedArray.recycle();

        // This must come last, because initActionBar reads every field filled above.
        initViews();
    }

    private void initViews(){
        // With no parent passed to inflate, layout parameters on the inflated root are ignored,
        // and addView gives it default ones.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_title_bar, null);
        addView(view);

        ButterKnife.bind(this, view);

        initActionBar();
    }

    private void initActionBar(){
        // A null or empty attribute leaves whatever text the layout itself defines, while the
        // colour is applied either way.
        if(!TextUtils.isEmpty(leftText)){
            tv_left.setText(leftText);
        }
        tv_left.setTextColor(leftTextColor);
        if(leftIcon!=null){
            iv_left.setImageDrawable(leftIcon);
        }

        if(!TextUtils.isEmpty(title)){
            tv_title.setText(title);
        }
        tv_title.setTextColor(titleColor);

        if(!TextUtils.isEmpty(rightText)){
            tv_right.setText(rightText);
        }
        tv_right.setTextColor(rightTextColor);
        if(rightIcon!=null){
            iv_right.setImageDrawable(rightIcon);
        }

        // GONE rather than INVISIBLE, so a hidden part gives up its space in the bar.
        if(leftTextVisible){
            tv_left.setVisibility(VISIBLE);
        }else{
            tv_left.setVisibility(GONE);
        }

        if(leftIconVisible){
            iv_left.setVisibility(VISIBLE);
        }else{
            iv_left.setVisibility(GONE);
        }

        if(titleVisible){
            tv_title.setVisibility(VISIBLE);
        }else{
            tv_title.setVisibility(GONE);
        }

        if(rightTextVisible){
            tv_right.setVisibility(VISIBLE);
        }else{
            tv_right.setVisibility(GONE);
        }

        if(rightIconVisible){
            iv_right.setVisibility(VISIBLE);
        }else{
            iv_right.setVisibility(GONE);
        }

        // The whole left area, text included, counts as the left icon. With no listener set, the
        // tap does nothing.
        layout_left.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickListener!=null){
                    clickListener.onLeftIconClick();
                }
            }
        });

        layout_right.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickListener!=null){
                    clickListener.onRightIconClick();
                }
            }
        });
    }

    public void setClickListener(ActionBarTitleClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * The argument goes to setBackgroundResource, so it must be a colour or drawable resource id,
     * not an ARGB value.
     */
    public void setBackground(int color){
        title_bg.setBackgroundResource(color);
    }

    /**
     * Null or empty input is ignored, so this cannot clear the title.
     */
    public void setTitle(String title){
        if(!TextUtils.isEmpty(title)){
            tv_title.setText(title);
        }
    }

    public void setRightText(String rightText){
        if(!TextUtils.isEmpty(rightText)){
            tv_right.setText(rightText);
        }
    }

    /**
     * This sets the background, not the image, so the resource is drawn behind any left_icon
     * image.
     */
    public void setLeftIcon(int resId){
        iv_left.setBackgroundResource(resId);
    }

    /**
     * Expects View.VISIBLE, INVISIBLE or GONE.
     */
    public void setRightTextVisible(int visibility){
        tv_right.setVisibility(visibility);
    }
}
