/*
 * Base for processors that share one cancel flag, which is set by cancel.
 */
package me.velbetra.czxing.processor;

abstract class Processor {

    boolean cancel;

    public void cancel() {
        cancel = true;
    }

}
