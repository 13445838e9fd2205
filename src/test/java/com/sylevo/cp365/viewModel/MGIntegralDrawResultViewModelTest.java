/*
 * Checks that the draw cost starts at 1, grows by whatever addCost is given, and drops by one on
 * reduceCost but not below 1. Traced: 1 + 10 + 1 = 12, less one is 11, and from 1 it stays 1.
 */
package com.sylevo.cp365.viewModel;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MGIntegralDrawResultViewModelTest {

    @Test
    public void keepsTheBetAtLeastOneWhenLowering() {
        MGIntegralDrawResultViewModel viewModel = new MGIntegralDrawResultViewModel();
        assertEquals(1.0, viewModel.getCost(), 0);
        viewModel.addCost(10);
        viewModel.addCost(1);
        assertEquals(12.0, viewModel.getCost(), 0);
        viewModel.reduceCost();
        assertEquals(11.0, viewModel.getCost(), 0);
        viewModel.setCost(1.0);
        viewModel.reduceCost();
        assertEquals(1.0, viewModel.getCost(), 0);
    }
}
