/*
 * Evaluates an infix arithmetic string of numbers, + - * / ^ and parentheses to a Double in three
 * passes. tokenize splits the text, toRpn reorders the tokens into postfix order with the
 * shunting-yard method, and evaluateRpn computes the postfix list on a stack. The class keeps no
 * state between calls, so one instance can evaluate any number of expressions. Malformed input and
 * mismatched parentheses raise IllegalArgumentException, and division by zero raises
 * ArithmeticException.
 */
package ui.calculator

import java.util.Stack
import kotlin.math.pow

class ExpressionEvaluator {

    /**
     * Public entry point: evaluates a math expression like "3 + 4 * 2"
     */
    fun evaluate(expr: String): Double {
        // For "3 + 4 * 2" the tokens 3 + 4 * 2 become the RPN list 3 4 2 * +, and the result is
        // 11.0.
        val tokens = tokenize(expr)
        val rpn = toRpn(tokens)
        return evaluateRpn(rpn)
    }

    /**
     * Convert expression tokens into Reverse Polish Notation using Shunting Yard algorithm.
     */
    private fun toRpn(tokens: List<String>): List<String> {
        val output = mutableListOf<String>()
        val stack = Stack<String>()

        // A higher number binds tighter, so * and / are applied before + and -.
        val precedence = mapOf(
            "^" to 4,
            "*" to 3, "/" to 3,
            "+" to 2, "-" to 2
        )

        // Right associativity makes 2^3^2 become 2 3 2 ^ ^, which yields 512 rather than 64.
        val rightAssociative = setOf("^")

        for (token in tokens) {
            when {
                token.toDoubleOrNull() != null -> output.add(token)
                token in precedence -> {
                    // Stacked operators move to the output while they bind tighter than the
                    // incoming one, or bind equally tight and it is left-associative. The loop
                    // stops at '(', because '(' is not in the precedence map, which keeps grouped
                    // operators inside their parentheses.
                    while (stack.isNotEmpty() && stack.peek() in precedence) {
                        val op2 = stack.peek()
                        val shouldPop = (precedence[token]!! < precedence[op2]!!) ||
                                (precedence[token] == precedence[op2] && token !in rightAssociative)
                        if (shouldPop) output.add(stack.pop()) else break
                    }
                    stack.push(token)
                }

                token == "(" -> stack.push(token)
                token == ")" -> {
                    // Pops back to the matching '(' and discards it; reaching an empty stack first
                    // means the ')' had no opener.
                    while (stack.isNotEmpty() && stack.peek() != "(") {
                        output.add(stack.pop())
                    }
                    if (stack.isEmpty() || stack.pop() != "(")
                        throw IllegalArgumentException("Mismatched parentheses")
                }
            }
        }

        // Any '(' still on the stack here never got a closing ')'.
        while (stack.isNotEmpty()) {
            val op = stack.pop()
            if (op == "(" || op == ")") throw IllegalArgumentException("Mismatched parentheses")
            output.add(op)
        }

        return output
    }

    /**
     * Evaluate a list of RPN tokens using a stack.
     */
    private fun evaluateRpn(tokens: List<String>): Double {
        val stack = Stack<Double>()

        for (token in tokens) {
            when {
                token.toDoubleOrNull() != null -> stack.push(token.toDouble())
                token in listOf("+", "-", "*", "/", "^") -> {
                    if (stack.size < 2) throw IllegalArgumentException("Invalid expression: operator requires two operands")
                    // b is popped first because it is the right operand; in the other order, 5 - 2
                    // would give -3.
                    val b = stack.pop()
                    val a = stack.pop()
                    val result = when (token) {
                        "+" -> a + b
                        "-" -> a - b
                        "*" -> a * b
                        "/" -> {
                            // An exact zero divisor, -0.0 included, throws instead of producing
                            // Infinity.
                            if (b == 0.0) throw ArithmeticException("Division by zero")
                            a / b
                        }

                        "^" -> a.pow(b)
                        else -> throw IllegalArgumentException("Unknown op")
                    }
                    stack.push(result)
                }
            }
        }

        // Empty input leaves no items, and input such as "2(3)" leaves two, so both are rejected.
        if (stack.size != 1) throw IllegalArgumentException("Invalid expression: stack should have one item at the end")
        return stack.single()
    }

    /**
     * Tokenize input string into numbers, operators, and parentheses.
     * Handles negative numbers properly.
     */


    private fun tokenize(expr: String): List<String> {
        val tokens = mutableListOf<String>()
        // Spaces are removed first, so "1 2" reads as the single number 12, and the spaces the
        // calculator puts around operators make no difference.
        val cleaned = expr.replace(" ", "")
        var i = 0

        while (i < cleaned.length) {
            val c = cleaned[i]

            // Match numbers (including negative and decimals)
            if (c.isDigit() || c == '.' ||
                (c == '-' && (i == 0 || cleaned[i - 1] in "+-*/(^"))
            ) {
                // A '-' starts a number at the beginning or after an operator or '('. The scan
                // then takes the digits and points that follow, so "5*-3" yields 5, *, -3.
                val start = i
                i++
                while (i < cleaned.length && (cleaned[i].isDigit() || cleaned[i] == '.')) {
                    i++
                }
                val number = cleaned.substring(start, i)
                // A sign with no digits after it negates what follows: -(2+3) is read as -1 * (2+3).
                if (number == "-") tokens.addAll(listOf("-1", "*")) else tokens.add(number)
            } else if (c in "+-*/^()") {
                tokens.add(c.toString())
                i++
            } else {
                // Any letter or other symbol aborts the whole evaluation.
                throw IllegalArgumentException("Invalid character in expression: $c")
            }
        }

        return tokens
    }
}
