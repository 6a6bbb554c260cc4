/*
 * Evaluates an arithmetic string with +, -, *, /, % and parentheses as a double. A scan splits the
 * text into number and operator nodes on a Stack, and evaluates each outermost bracket by a
 * recursive call whose result is pushed as a number. Two passes then fold *, / and % before + and
 * -, each pass moving nodes into a fresh Stack that becomes the next pass's input.
 */
package com.zendeno.yunsuan;

public class Calc {

    public static double calc(String expression) {
        int state = 0;
        int point = 0;
        Stack stack = new Stack();
        Stack valueStack = new Stack();
        // Spaces are removed first so that byte indexes into cs match the substring offsets used
        // to cut tokens.
        expression = expression.replace(" ", "");
        byte[] cs = expression.getBytes();
        for (int i = 0; i < cs.length; i++) {
            if (state == 0 && (cs[i] == '+' || cs[i] == '-' || cs[i] == '*' || cs[i] == '/' || cs[i] == '%')) {
                // After a closing bracket its value is already pushed, so only the operator is
                // added here.
                if (cs[i - 1] != ')') {
                    Node number = new Node();
                    number.setData(expression.substring(point, i));
                    stack.push(number);
                }
                Node op = new Node();
                op.setData("" + (char) cs[i]);
                stack.push(op);
                point = i + 1;
            } else if (cs[i] == '(') {
                // Only the outermost '(' marks where the inner text starts; state counts nesting
                // depth, so operators inside brackets are not split here.
                if (state == 0) {
                    point = i + 1;
                }
                state++;
            } else if (cs[i] == ')') {
                state--;
                if (state == 0) {
                    Node bracket = new Node();
                    bracket.setData("" + calc(expression.substring(point, i)));
                    stack.push(bracket);
                    point = i + 1;
                }
            }

            // The last character flushes the trailing number, for example the final "4" in
            // "2+3*4".
            if (i == cs.length - 1) {
                Node number = new Node();
                number.setData(expression.substring(point, i + 1));
                stack.push(number);
            }

        }
        // first pass: *, /, %; second pass: +, -
        for (int i = 0; i < 2; i++) {
            valueStack = new Stack();
            while (!stack.isEmpty()) {
                Node pop = stack.pop();
                Node peek = valueStack.getEndNode();
                if (i == 0) {
                    // An operator combines the operand moved to valueStack just before it with the
                    // next popped operand, writing the result into that node; 2+3*4 becomes 2, +,
                    // 12.0 after the first pass and 14.0 after the second.
                    if (pop.getData().equals(Notation.Multiply.getData())) {
                        peek.setData("" + (Double.parseDouble(peek.getData()) * Double.parseDouble(stack.pop().getData())));
                    } else if (pop.getData().equals(Notation.Divide.getData())) {
                        peek.setData("" + (Double.parseDouble(peek.getData()) / Double.parseDouble(stack.pop().getData())));
                    } else if (pop.getData().equals("%")) {
                        peek.setData("" + (Double.parseDouble(peek.getData()) % Double.parseDouble(stack.pop().getData())));
                    } else {
                        Node number = new Node();
                        number.setData(pop.getData());
                        valueStack.push(number);
                    }
                } else {
                    if (pop.getData().equals(Notation.Plus.getData())) {
                        peek.setData("" + (Double.parseDouble(peek.getData()) + Double.parseDouble(stack.pop().getData())));
                    } else if (pop.getData().equals(Notation.Subtract.getData())) {
                        peek.setData("" + (Double.parseDouble(peek.getData()) - Double.parseDouble(stack.pop().getData())));
                    } else {
                        Node number = new Node();
                        number.setData(pop.getData());
                        valueStack.push(number);
                    }
                }
            }
            stack = valueStack;
        }
        return Double.parseDouble(stack.pop().getData());
    }

    /**
     * Symbols matched by the folding passes; % has no constant here and is compared as a literal.
     */
    enum Notation {
        Subtract("-"), Plus("+"), Divide("/"), Multiply("*");
        private final String data;

        Notation(String data) {
            this.data = data;
        }

        public String getData() {
            return data;
        }

    }
}
