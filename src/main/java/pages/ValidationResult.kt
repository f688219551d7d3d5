package pages

/**
 * SUCCESS moves on to the next page; INCOMPLETE only shakes; ERROR shows the error text and shakes.
 */
enum class ValidationResult {
    SUCCESS,
    INCOMPLETE,
    ERROR
}
