package cz.jalmebex.wakeup.form;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps the field as uppercase hex pairs separated by colons, with at most 12 hex digits,
 * re-formatting on every edit.
 */
public class MacAddressWatcher implements TextWatcher {

    /**
     * Last accepted text; restored when an edit exceeds 12 digits, and compared to spot a deleted
     * colon.
     */
    private String previousText = null;

    private final EditText editText;

    public MacAddressWatcher(EditText editText) {
        this.editText = editText;
        previousText = this.editText.getText().toString().toUpperCase();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Do nothing.
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Transform to uppercase.
        String text = editText.getText().toString().toUpperCase();

        // Clean text.
        String cleanText = stripNonHex(text);

        String formattedText = formatMac(cleanText);
        int selectionStart = editText.getSelectionStart();
        String reformattedText = reformatMac(text, formattedText, selectionStart);

        // Apply text.
        applyText(cleanText, reformattedText, selectionStart, reformattedText.length() - text.length());
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Do nothing.
    }

    /**
     * Detaches itself so setText does not re-enter onTextChanged. More than 12 hex digits rejects
     * the edit: the previous text is restored with the cursor at its end.
     */
    private void applyText(String cleanText, String text, int selectionStart, int lenghtDiff) {
        // Avoid recursion caused by this.
        editText.removeTextChangedListener(this);

        // If there are too many characters stop.
        if (cleanText.length() > 12) {
            // Restore previous text.
            editText.setText(previousText);
            // Put at the end.
            editText.setSelection(previousText.length());
        } else {
            // Place text in the field.
            editText.setText(text);

            // Place selection at correct place.
            editText.setSelection(selectionStart + lenghtDiff);

            // Save as a previous value.
            previousText = text;
        }

        editText.addTextChangedListener(this);
    }

    /**
     * Removes every character that is not digit 0-9 or a character in A-F range.
     *
     * @param text Text to transform
     * @return Text with removed redundant symbols
     */
    private String stripNonHex(String text) {
        // Remove all characters that are not digits or characters in range a-f.
        return text.replaceAll("[^A-Fa-f0-9]", "");
    }

    /**
     * Reformats MAC address to make sure it is correctly delimited after deleting characters.
     *
     * @param originalText   Original text
     * @param formatedText   Formatted text
     * @param selectionStart Cursor position
     * @return Reformatted text
     */
    private String reformatMac(String originalText, String formatedText, int selectionStart) {
        String reformatted = formatedText;

        // Re-insert ":" after Backspace.
        if (previousText != null && previousText.length() > 1) {
            int previousColonCount = countColons(previousText);

            // Reformat only if a ':' is missing.
            if (previousColonCount > countColons(originalText)) {
                // Backspace over a colon: formatMac would put it back, so the character before the
                // cursor goes too. E.g. "AA:BB" with the cursor after the colon becomes "AB:B".
                String newText = formatedText.substring(0, selectionStart - 1) + formatedText.substring(selectionStart);
                newText = stripNonHex(newText);
                newText = formatMac(newText);

                reformatted = newText;
            }
        }

        return reformatted;
    }

    /**
     * Returns number of colons in text.
     *
     * @param text Text to count in
     * @return Number of colons
     */
    private int countColons(String text) {
        return text.replaceAll("[^:]", "").length();
    }

    /**
     * Formats MAC address by inserting colons after every two characters.
     *
     * @param text Cleared text
     * @return Text in correct format
     */
    public static String formatMac(String text) {
        // Adds a colon after every pair; only exactly 12 digits lose the trailing one, so "AABB"
        // gives "AA:BB:" and "AAB" gives "AA:B".
        String newText = "";
        int charCount = 0;

        for (int i = 0; i < text.length(); i++) {
            newText += text.charAt(i);
            charCount++;
            if (charCount == 2) {
                newText += ":";
                charCount = 0;
            }
        }

        // Remove last ':'
        if (text.length() == 12) {
            newText = newText.substring(0, newText.length() - 1);
        }

        return newText;
    }
}
