package uk.co.lorvinix.android.data.user.repo

import kotlinx.coroutines.flow.FlowCollector

// Refreshing the user from the remote is not supported.
internal suspend fun FlowCollector<Unit>.refreshUser() {
    // Always throws, so collecting a flow that calls this fails without emitting anything.
    throw IllegalAccessException(
        "Unable to use remote"
    )
}
