package com.zendeno.yunsuan;

/**
 * Calc's token list: push adds at the end and pop takes the first node pushed, so tokens are
 * read in the order they were written.
 */
class Stack {
    private Node head;
    private Node end;

    public void push(Node node) {
        node.next = null;
        if (end == null) {
            head = node;
        } else {
            end.next = node;
        }
        end = node;
    }

    public Node pop() {
        Node node = head;
        head = node.next;
        if (head == null) {
            end = null;
        }
        return node;
    }

    public Node getEndNode() {
        return end;
    }

    public boolean isEmpty() {
        return head == null;
    }
}
