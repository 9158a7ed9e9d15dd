/*
 * Turns a text into display lines: wrap cuts it at each newline and passes every piece to
 * wrapParagraph, which packs space-separated words greedily into lines measured with the given
 * font and appends them to the lines Vector that getLines returns.
 */
package app;

import java.util.Vector;

import javax.microedition.lcdui.Font;

/**
 * Breaks a text into lines at "\n" and between words, so that no line is wider than the width
 * given in the font given.
 */
public final class TextLayout {

    /**
     * Replaced by a new Vector on each wrap, so a Vector got from getLines earlier keeps its old
     * lines.
     */
    private Vector lines = new Vector();

    public void wrap(String text, int width, Font font) {
        lines = new Vector();
        int start = 0;
        // The <= lets a trailing newline, or an empty text, still give one empty paragraph and so
        // one empty line.
        while (start <= text.length()) {
            int end = text.indexOf('\n', start);
            if (end < 0) {
                end = text.length();
            }
            wrapParagraph(text.substring(start, end), width, font);
            start = end + 1;
        }
    }

    private void wrapParagraph(String paragraph, int width, Font font) {
        String line = "";
        int start = 0;
        while (start <= paragraph.length()) {
            int end = paragraph.indexOf(' ', start);
            if (end < 0) {
                end = paragraph.length();
            }
            String word = paragraph.substring(start, end);
            start = end + 1;
            // Runs of spaces and a leading space give empty words, which are skipped.
            if (word.length() == 0) {
                continue;
            }
            String longer = line.length() == 0 ? word : line + " " + word;
            if (font.stringWidth(longer) <= width) {
                line = longer;
                continue;
            }
            if (line.length() > 0) {
                lines.addElement(line);
            }
            // A word wider than the line is broken between its characters.
            int fit = word.length();
            // fit > 1 keeps a lone character wider than the width on a line of its own; in a
            // monospace font ten characters wide, 26 letters become 10, 10 and 6.
            while (fit > 1 && font.stringWidth(word) > width) {
                fit--;
                if (font.stringWidth(word.substring(0, fit)) <= width) {
                    lines.addElement(word.substring(0, fit));
                    word = word.substring(fit);
                    fit = word.length();
                }
            }
            line = word;
        }
        lines.addElement(line);
    }

    public Vector getLines() {
        return lines;
    }
}
