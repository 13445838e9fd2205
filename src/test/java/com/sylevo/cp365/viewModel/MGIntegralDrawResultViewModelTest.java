package com.sylevo.cp365.viewModel;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MGIntegralDrawResultViewModelTest {

    @Test
    public void paysByTheRulesOnTheScreen() {
        assertEquals(10, MGIntegralDrawResultViewModel.multipleOf(new int[]{6, 6, 6}));
        assertEquals(3, MGIntegralDrawResultViewModel.multipleOf(new int[]{2, 2, 2}));
        assertEquals(1, MGIntegralDrawResultViewModel.multipleOf(new int[]{6, 1, 6}));
        assertEquals(1, MGIntegralDrawResultViewModel.multipleOf(new int[]{0, 4, 4}));
        assertEquals(0, MGIntegralDrawResultViewModel.multipleOf(new int[]{0, 1, 2}));
    }

    @Test
    public void keepsTheBetAtLeastOneWhenLowering() {
        MGIntegralDrawResultViewModel viewModel = new MGIntegralDrawResultViewModel();
        assertEquals(1.0, viewModel.e(), 0);
        viewModel.a(10);
        viewModel.a(1);
        assertEquals(12.0, viewModel.e(), 0);
        viewModel.h();
        assertEquals(11.0, viewModel.e(), 0);
        viewModel.a(1.0);
        viewModel.h();
        assertEquals(1.0, viewModel.e(), 0);
        assertEquals("100", viewModel.b());
        assertEquals("12.5", MGIntegralDrawResultViewModel.format(12.5));
    }
}
