/*
 * Turns a tapped action button into Payload emissions on the calling LiveData scope by comparing
 * its id with the view model's key for each action, in order. The first match handles the action
 * and returns. Most branches emit Loading and then hand the LiveData over to a repository flow
 * wrapped in a mapper. A button whose id matches none of the keys emits nothing.
 */
package uk.co.lorvinix.android.ui.boiler

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import uk.co.lorvinix.android.data.boiler.model.LogWinIgnitionOption
import uk.co.lorvinix.android.data.database.Payload
import uk.co.lorvinix.android.data.types.Oids
import uk.co.lorvinix.android.ui.shared.MainProgressButtonData
import uk.co.lorvinix.android.utils.logw

internal suspend fun LiveDataScope<Payload<BoilerExtraActionPayload>>.onActionButtonLiveData(
		button: MainProgressButtonData?,
		viewModel: BoilerDetailViewModel
) {
	// The hybrid branch builds its Success from hybridOperationModeList alone, without reading the
	// repository.
	if (button?.id == viewModel.keyBoilerHybrid) {
		emit(Payload.Loading)
		val list = viewModel.hybridOperationModeList()
		emit(Payload.Success(BoilerExtraActionPayload.Hybrid(list = list)))
		return
	}

	if (button?.id == viewModel.keyBoilerLogwinStartIgnition) {
		emit(Payload.Loading)
		// emitSource switches this LiveData to the mapped read. The catch turns any failure in the
		// read or the mapper into a Payload.Error, so the LiveData gets an error value instead of
		// the exception.
		emitSource(
				source = LogWinIgnitionMapper(
						viewModel.repo
								.readAndSaveOid(
										system = viewModel.systemModel!!,
										item = viewModel.boiler!!,
										oid = Oids.operationState
								),
						viewModel
				).catch { e ->
					logw("LogWIN ignition error", e)
					emit(Payload.Error(e))
				}.asLiveData()
		)
		return
	}

	if (button?.id == viewModel.keyBoilerLogwinCancelIgnition) {
		emit(Payload.Loading)

		// The change flow is collected to completion before anything is reloaded. Any exception,
		// including one from a null systemModel or boiler, ends up in onFailure.
		runCatching {
			viewModel.repo.changeIgnitionOption(
					system = viewModel.systemModel!!,
					boiler = viewModel.boiler!!,
					value = LogWinIgnitionOption.off
			).collect()
		}.onSuccess {
			// Only after a successful change are the three ignition oids read again and passed
			// through ReloadOidsMapFlow.
			emitSource(
					source = ReloadOidsMapFlow(
							viewModel.repo
									.readOids(
											viewModel.systemModel!!,
											viewModel.boiler!!,
											listOf(
													Oids.operatingPhase,
													Oids.ignitionMode,
													Oids.ignitionOption
											)
									)
					).asLiveData()
			)
		}.onFailure {
			logw("LogWIN cancel ignition error", it)
			emit(Payload.Error(it))
		}

		return
	}

	if (button?.id == viewModel.keyBoilerServiceBurnout) {
		//Service burnout needs no loading; pass it on directly
		emit(Payload.Success(BoilerExtraActionPayload.ServiceBurnout))
		return
	}

	if (button?.id == viewModel.keyAeroWinEvoOperationMode) {
		emit(Payload.Loading)
		// The AeroWin branches follow the ignition-start pattern but read their own operating-mode
		// oid and hand errors to their own report functions.
		emitSource(
				source = AeroWinEvoMapper(
						viewModel.repo
								.readAndSaveOid(
										system = viewModel.systemModel!!,
										item = viewModel.boiler!!,
										oid = Oids.operatingModeAeroWinEvo
								),
						viewModel
				).catch { e -> reportAeroWinError(e) }.asLiveData()
		)
		return
	}

	if (button?.id == viewModel.keyAeroWinDeluxeOperationMode) {
		emit(Payload.Loading)
		emitSource(
				source = AeroWinDeluxeMapper(
						viewModel.repo
								.readAndSaveOid(
										system = viewModel.systemModel!!,
										item = viewModel.boiler!!,
										oid = Oids.operatingModeAeroWinDeluxe
								),
						viewModel
				).catch { e -> reportAeroWinDeluxeError(e) }.asLiveData()
		)
		return
	}
}
