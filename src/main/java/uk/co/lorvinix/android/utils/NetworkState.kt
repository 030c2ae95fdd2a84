package uk.co.lorvinix.android.utils

/**
 * State of a network request shown by a screen.
 */
enum class NetworkState {
	NotLoaded,
	Loading,
	Success,
	Failure,
	Error
}
