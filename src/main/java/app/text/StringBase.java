package app.text;

/**
 * Root of the string helpers; StringUtilsKt and StringIndexKt add the operations.
 */
public class StringBase {
}
