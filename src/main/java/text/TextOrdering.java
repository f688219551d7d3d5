/*
 * Declares a comparison of two TextElements, plus a limit, a separator and a quote character.
 */
package text;

public interface TextOrdering {

    int compare(TextElement lhs, TextElement rhs);

    int getLimit();

    char getSeparatorChar();

    char getQuoteChar();

}
