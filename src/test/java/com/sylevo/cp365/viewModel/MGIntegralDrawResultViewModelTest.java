package com.sylevo.cp365.viewModel;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MGIntegralDrawResultViewModelTest {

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
    }
}
