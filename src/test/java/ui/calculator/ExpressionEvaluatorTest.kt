/*
 * Checks the calculator's evaluator: precedence, left-to-right subtraction (8 - 3 - 2 is 3, not
 * 7), brackets, unary minus on numbers and brackets, fractional division, and which exception each
 * bad input raises.
 */
package ui.calculator

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class ExpressionEvaluatorTest {

    @Test
    fun precedenceBracketsSignsAndErrors() {
        val e = ExpressionEvaluator()
        assertEquals(14.0, e.evaluate("2 + 3 * 4"), 0.0)
        assertEquals(3.0, e.evaluate("8 - 3 - 2"), 0.0)
        assertEquals(20.0, e.evaluate("(2 + 3) * 4"), 0.0)
        assertEquals(-6.0, e.evaluate("3 * -2"), 0.0)
        assertEquals(-10.0, e.evaluate("-(2 + 3) * 2"), 0.0)
        assertEquals(-4.0, e.evaluate("2 * -(1 + 1)"), 0.0)
        assertEquals(2.5, e.evaluate("10 / 4"), 0.0)
        // Division by zero throws rather than giving infinity; malformed input throws
        // IllegalArgumentException.
        assertThrows(ArithmeticException::class.java) { e.evaluate("1 / 0") }
        assertThrows(IllegalArgumentException::class.java) { e.evaluate("(1 + 2") }
        assertThrows(IllegalArgumentException::class.java) { e.evaluate("1 + 2)") }
        assertThrows(IllegalArgumentException::class.java) { e.evaluate("1 +") }
        assertThrows(IllegalArgumentException::class.java) { e.evaluate("1 x 2") }
    }
}
