package uk.co.lorvinix.android.data.statistics

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.squareup.moshi.Moshi
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import uk.co.lorvinix.android.data.statistics.domain.model.StatisticsChartType
import uk.co.lorvinix.android.data.statistics.domain.model.StatisticsDateFrame
import uk.co.lorvinix.android.data.statistics.repo.StatisticsConfigurationLoader

/**
 * The statistics configuration the app ships (assets/statistics.json) is read and parsed by the
 * loader the statistics screen uses, and its entries refer to each other consistently.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StatisticsConfigurationLoaderTest {

    @Test
    fun shippedConfigurationLoadsAndIsConsistent() = runBlocking {
        val loader = StatisticsConfigurationLoader(ApplicationProvider.getApplicationContext(), Moshi.Builder().build())
        val configuration = loader.awaitConfiguration()

        assertTrue(configuration.oids.isNotEmpty())
        assertTrue(configuration.components.isNotEmpty())
        // Every oid entry maps to at least one chart type the app knows, with known date frames.
        configuration.oids.forEach { entry ->
            val domain = entry.getAsDomainModel()
            assertTrue("${entry.oid}: no known chart type", domain.isNotEmpty())
            assertEquals(entry.dateFrames.size, domain.first().dateFrames.size)
        }
        // Packages and components only name oids and packages that exist.
        val oidKeys = configuration.oids.map { it.oid }.toSet()
        val packageIds = configuration.packages.map { it.id }.toSet()
        configuration.packages.forEach { pkg -> assertTrue(pkg.id, oidKeys.containsAll(pkg.oids)) }
        configuration.components.forEach { component ->
            assertTrue(component.id, oidKeys.containsAll(component.oids))
            assertTrue(component.id, packageIds.containsAll(component.packages))
        }
        val boilerOutput = configuration.oids.first { it.oid == "0/9" }.getAsDomainModel()
        assertNotNull(boilerOutput.firstOrNull { it.chartType == StatisticsChartType.TileChart.ProgressCard })
        assertTrue(StatisticsDateFrame.YEAR in boilerOutput.first().dateFrames)
    }
}
