package uk.co.lorvinix.android.ui.actuator_tests.details

class TestDetailViewModelSliderUpdate(private val value: Int) : suspend (TestDetailScreenPageState) -> TestDetailScreenPageState{

    override suspend fun invoke(state: TestDetailScreenPageState): TestDetailScreenPageState {
        // The slider value is stored as a float; for example, 42 becomes 42.0.
        return state.copy(sliderValue = value.toFloat())
    }
}
