package uk.co.lorvinix.android.ui.levels

import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.BeforeClass
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import uk.co.lorvinix.android.data.levels.repo.LevelsRepository
import uk.co.lorvinix.android.data.system.repo.SystemRepository
import uk.co.lorvinix.android.ui.setting.base_settings.ControllerSession
import uk.co.lorvinix.android.ui.setting.base_settings.ControllerSession.await
import uk.co.lorvinix.android.ui.setting.base_settings.ControllerSession.koin

/** §10: the boiler's parameter levels (CDN config) open on the INFO page once loaded; a search narrows them. */
@RunWith(RobolectricTestRunner::class)
class LevelsScreenTest {

    companion object {
        // the app reads the server's address when it starts
        @BeforeClass @JvmStatic
        fun startServer() { ControllerSession.server }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun infoPageLoadsAndSearchNarrowsIt() {
        ControllerSession.signIn()
        val id = ControllerSession.system.id()
        val systems = koin.get<SystemRepository>()
        val boiler = await {
            runBlocking { systems.lookupSystem(id, true); systems.getFullSystemOnce(id) }?.boilers?.firstOrNull()
        }.toBaseComponent(false)
        // the gear icon shows only where the levels config names the component
        assertTrue(koin.get<LevelsRepository>().hasComponentLevels(boiler))

        val vm = koin.get<LevelsViewModel> { parametersOf(boiler) }
        val nodes = await {
            vm.uiState.value.infoPage.items.filterIsInstance<OidLevelItemState.LevelNodeState>()
                .takeIf { it.isNotEmpty() && it.none { n -> n.isLoading } }
        }

        val query = nodes.last().name
        vm.onSearchQueryChange(query)
        val found = vm.uiState.value.infoPage.items.filterIsInstance<OidLevelItemState.LevelNodeState>()
        assertTrue(found.isNotEmpty() && found.size < nodes.size)
        assertTrue(found.all { it.name.contains(query) })
    }
}
