package uk.co.lorvinix.android.ui.notification

import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.asLiveData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.data.database.Payload
import uk.co.lorvinix.android.data.database.data
import uk.co.lorvinix.android.ui.dashboard.DashboardViewModel
import uk.co.lorvinix.android.ui.dashboard.awaitValue
import uk.co.lorvinix.android.ui.setting.base_settings.ControllerSession
import uk.co.lorvinix.android.ui.setting.base_settings.ControllerSession.await
import uk.co.lorvinix.android.ui.setting.base_settings.ControllerSession.koin
import uk.co.lorvinix.android.ui.setting.base_settings.ControllerSession.server

/** §12 against the stand-in server: an owner invitation accepted under a name of one's own, another declined. */
@RunWith(RobolectricTestRunner::class)
class InvitationJobsTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() { ControllerSession.server }
    }

    private lateinit var cottage: String
    private lateinit var barn: String

    @Before
    fun invited() {
        val state = server.state()
        state.createAccount("c@example.org", "password123", "Carla", true)
        cottage = state.createSystem("c@example.org", "Cottage", "Graz").id()
        barn = state.createSystem("c@example.org", "Barn", "Graz").id()
        ControllerSession.signIn()
    }

    private fun invitations(vm: NotificationsViewModel, count: Int) = await {
        vm.notificationsLiveData.awaitValue { it is Payload.Success }.data!!
            .map { it as NotificationItemData }.filter { it.invitation != null }.takeIf { it.size == count }
    }

    @Test
    fun anOwnerInvitationIsAcceptedWithANameAndAnotherDeclined() {
        val toCottage = server.state().invite(cottage, "c@example.org", "b@example.org", "Owner")
        val toBarn = server.state().invite(barn, "c@example.org", "b@example.org", "Resident")
        val vm = koin.get<NotificationsViewModel>()
        assertEquals(setOf(toCottage, toBarn), invitations(vm, 2).map { it.id }.toSet())

        // accepting an owner invitation asks for the system's name first
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = Fragment().also { activity.supportFragmentManager.beginTransaction().add(it, "host").commitNow() }
        var result: Payload<Unit>? = null
        NotificationInvitationDialog.show(host, InvitationDialogData(cottage, "Cottage")) { name ->
            vm.acceptInvitation(toCottage, name).observeForever { result = it }
        }
        host.childFragmentManager.executePendingTransactions()
        val dialog = host.childFragmentManager.fragments.single() as NotificationInvitationDialog
        val input = dialog.requireView().findViewById<EditText>(R.id.systemNameInput)
        assertEquals("Cottage", input.text.toString())
        input.setText("Our cottage")
        dialog.requireView().findViewById<android.view.View>(R.id.positiveButton).performClick()
        await { result as? Payload.Success }
        assertEquals("Owner", server.state().permission(cottage, "b@example.org"))
        // the systems are refreshed: the dashboard shows the new one under the given name
        val names = koin.get<DashboardViewModel>().systemsState.asLiveData().awaitValue { it.size == 2 }.map { it.name }
        assertEquals(setOf("House", "Our cottage"), names.toSet())

        assertEquals(Payload.Success(Unit), vm.declineInvitation(toBarn).awaitValue { it !is Payload.Loading })
        assertFalse(server.state().invitationOpen(toBarn))
        assertNull(server.state().permission(barn, "b@example.org"))
        invitations(vm, 0)
    }
}
