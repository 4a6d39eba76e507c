package com.muddzdev.styleabletoastlibrary;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Small working replacement for the StyleableToast library, which no registry here serves: a short
 * toast that shows its text in the given text and background colours, with the icon at its start.
 */
public class StyleableToast {

    public static class Builder {

        private final Context context;
        private String text;
        private int textColor;
        private int backgroundColor;
        private int iconStart;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public Builder textColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder backgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Builder iconStart(int iconStart) {
            this.iconStart = iconStart;
            return this;
        }

        public void show() {
            TextView view = new TextView(context);
            view.setText(text);
            view.setTextColor(textColor);
            // A square block of colour; the library draws a rounded background.
            view.setBackgroundColor(backgroundColor);
            view.setCompoundDrawablesWithIntrinsicBounds(iconStart, 0, 0, 0);
            int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
            view.setCompoundDrawablePadding(padding);
            view.setPadding(padding, padding, padding, padding);
            Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
            toast.setView(view);
            toast.show();
        }
    }
}
