/*
 * Builds styled text in a chain: create returns a fresh builder, sections are appended, spans are
 * laid over parts of the text, and showIn hands the result to a TextView. setRelSize only finds
 * text that is already appended, so it must come after the addSection that adds it.
 */
package com.welmeza.any.anyordergoods.shoppingmall.tools;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

/**
 * 拼接带样式的文字：SpanUtil.create().addSection(..).setRelSize(..).showIn(textView)
 */
public class SpanUtil {

    public static SpanBuilder create() {
        return new SpanBuilder();
    }

    public static class SpanBuilder {
        private final SpannableStringBuilder builder = new SpannableStringBuilder();

        public SpanBuilder addSection(String section) {
            builder.append(section);
            return this;
        }

        /** 最近一次出现的text按比例缩放 */
        public SpanBuilder setRelSize(String text, float proportion) {
            // Searches the text so far from the end, so only the last match is resized; e.g. in
            // "¥12¥" the text "¥" starts at 3, and a miss leaves everything unstyled.
            int start = builder.toString().lastIndexOf(text);
            if (start >= 0) {
                builder.setSpan(new RelativeSizeSpan(proportion), start, start + text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return this;
        }

        public SpanBuilder addForeColorSection(String section, int color) {
            // Start is read before appending so the color covers exactly the new section;
            // EXCLUSIVE_EXCLUSIVE keeps later appends from taking the color.
            int start = builder.length();
            builder.append(section);
            builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        public void showIn(TextView textView) {
            textView.setText(builder);
        }
    }
}
