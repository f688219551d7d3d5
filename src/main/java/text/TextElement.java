/*
 * Declares offset, length, start and end ranges, two flags and token lookups around a text
 * element.
 */
package text;

import ranges.TextRange;

public interface TextElement {

    int getOffset();

    int length();

    TextRange getStart();

    TextRange getEnd();

    boolean isBlank();

    boolean isTerminal();

    Iterable tokensBefore(int pattern);

    Iterable tokensAfter(int pattern);

}
