package com.velvolor.possummary.utils;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * Builds coloured text piece by piece: each style call applies to the piece given last, e.g.
 * getBuilder(c, "a").setForegroundColor(gray).append("b").setForegroundColor(red).create().
 */
public class SpanStringUtils {

    public static Builder getBuilder(Context context, CharSequence text) {
        return new Builder(context, text);
    }

    public static class Builder {

        private final Context mContext;
        private final SpannableStringBuilder mBuilder = new SpannableStringBuilder();
        private CharSequence mText;
        private int mForegroundColor;
        private boolean mHasForegroundColor;

        private Builder(Context context, CharSequence text) {
            mContext = context;
            mText = text;
        }

        /**
         * Text colour of the current piece.
         */
        public Builder setForegroundColor(int color) {
            mForegroundColor = color;
            mHasForegroundColor = true;
            return this;
        }

        /**
         * Closes the current piece and starts the next one with the given text.
         */
        public Builder append(CharSequence text) {
            applyLast();
            mText = text;
            return this;
        }

        public SpannableStringBuilder create() {
            applyLast();
            return mBuilder;
        }

        private void applyLast() {
            if (mText == null) {
                return;
            }
            int start = mBuilder.length();
            mBuilder.append(mText);
            int end = mBuilder.length();
            if (mHasForegroundColor) {
                mBuilder.setSpan(new ForegroundColorSpan(mForegroundColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            mText = null;
            mHasForegroundColor = false;
        }
    }
}
