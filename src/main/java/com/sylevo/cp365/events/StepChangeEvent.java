package com.sylevo.cp365.events;

/**
 * Posted when today's step count changes: the number of steps and the amount the server counts
 * for them.
 */
public class StepChangeEvent {

    private final int stepNum;
    private final int amount;

    public StepChangeEvent(int stepNum, int amount) {
        this.stepNum = stepNum;
        this.amount = amount;
    }

    public int getStepNum() {
        return stepNum;
    }

    public int getAmount() {
        return amount;
    }
}
