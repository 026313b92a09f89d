/*
 * An EditText that always moves the cursor to the end of its text and swallows a touch-down
 * arriving within 500 ms of the previous one.
 */
package com.velvolor.possummary.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 避免多次触发点击事件
 */

public class MyEditText extends AppCompatEditText {

    /**
     * Time of the last touch-down in milliseconds. Zero makes the very first touch always pass.
     */
    private long lastTime = 0L;

    public MyEditText(Context context) {
        super(context);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // 光标始终保持在文本末尾
        Editable text = getText();
        int textLength = text.length();
        // Any selection, including a range, collapses to a cursor after the last character.
        setSelection(textLength);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(event.getAction()==MotionEvent.ACTION_DOWN){
            long currentTime = System.currentTimeMillis();
            // Downs at 1000 and 1300 ms: the second is consumed and never reaches super. lastTime
            // still moves to 1300, so taps every 300 ms stay blocked, and a down at 1900 passes.
            if(currentTime - lastTime < 500){
                lastTime = currentTime;
                return true;
            }else{
                lastTime = currentTime;
            }
        }

        return super.onTouchEvent(event);
    }

}
