package com.zendeno.yunsuan;

/**
 * One token of Calc: a number, an operator or a bracket's value, as text.
 */
class Node {
    private String data;
    Node next;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
