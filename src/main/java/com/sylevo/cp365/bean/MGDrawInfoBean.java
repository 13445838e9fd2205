package com.sylevo.cp365.bean;

/**
 * One draw of the fruit machine: the fruit index (0 to 6, 6 being the lucky cat) stopped on each
 * of the three columns, the multiple of the bet it pays and the points won.
 */
public class MGDrawInfoBean {

    private final int[] data;
    private final int multiple;
    private final double reward;

    public MGDrawInfoBean(int[] data, int multiple, double reward) {
        this.data = data;
        this.multiple = multiple;
        this.reward = reward;
    }

    public int[] getData() {
        return data;
    }

    public int getMultiple() {
        return multiple;
    }

    public double getReward() {
        return reward;
    }
}
