/*
 * Backs the screen for one heating circuit. loadData starts three jobs in viewModelScope: the
 * stored circuit stream goes into circuitLiveData, the update-progress stream goes into
 * progressLiveData, and the system is fetched once into systemModel. Every action reads the
 * current circuit and system from that state. If either is still missing, the action returns a
 * LiveData that already holds an error instead of calling the repository, so loadData must run
 * first. Most actions then branch on isAeroWinEvo: those circuits use operation selections and
 * comfort correction, while the others use heating programs and timed temperatures.
 */
package uk.co.lorvinix.android.ui.circuit

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import org.threeten.bp.Duration
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.data.boiler.repo.BoilerRepository
import uk.co.lorvinix.android.data.circuit.model.Circuit
import uk.co.lorvinix.android.data.circuit.model.CircuitOperationSelectionAeroWin
import uk.co.lorvinix.android.data.circuit.model.HeatingProgramType
import uk.co.lorvinix.android.data.circuit.repo.CircuitRepository
import uk.co.lorvinix.android.data.database.Config
import uk.co.lorvinix.android.data.database.Payload
import uk.co.lorvinix.android.data.database.data
import uk.co.lorvinix.android.data.system.component.ItemUpdateState
import uk.co.lorvinix.android.data.system.component.SystemComponent
import uk.co.lorvinix.android.data.system.model.SystemModel
import uk.co.lorvinix.android.data.system.repo.SystemRepository
import uk.co.lorvinix.android.data.types.OidPayloadModel
import uk.co.lorvinix.android.data.types.Oids
import uk.co.lorvinix.android.ui.notification.NotificationItemData
import uk.co.lorvinix.android.ui.shared.bottomsheet.BottomSheetActionData
import uk.co.lorvinix.android.ui.shared.bottomsheet.BottomSheetItemData
import uk.co.lorvinix.android.ui.shared.bottomsheet.BottomSheetTitleData
import uk.co.lorvinix.android.utils.logv
import uk.co.lorvinix.android.utils.extensions.toDuration

/**
 * Each action returns a new LiveData built from a repository Flow. Nothing is cached, so every
 * call or getter access starts a fresh request.
 */
class HeatingCircuitViewModel constructor(
  private val app: Application,
  private val repo: CircuitRepository,
  private val systemRepo: SystemRepository,
  internal val boilerRepo: BoilerRepository,
) : AndroidViewModel(app) {

  /**
   * Stays null until loadData has fetched the system, either in its own coroutine or from the
   * circuit collector, whichever runs first.
   */
  var systemModel: SystemModel? = null
    private set

  /**
   * Starts as Loading. circuitData reads the data of whatever payload is current, and the actions
   * below treat null as "No circuit".
   */
  val circuitLiveData = MutableLiveData<Payload<CircleUiModel>>(Payload.Loading)
  val circuitData: CircleUiModel? get() = circuitLiveData.value?.data

  /**
   * Holds the latest progress of a component update. It goes back to null 300 ms after the update
   * finishes, so null means nothing to show.
   */
  val progressLiveData = MutableLiveData<Int?>(null)

  /**
   * Matches the exact enum name. A null or unknown name finds no type and gives false.
   */
  fun isStandbyOrSinking(programName: String?): Boolean {
    val programType = HeatingProgramType.values().find {
      it.name == programName
    }

    return programType == HeatingProgramType.standby ||
      programType == HeatingProgramType.sinking
  }

  /**
   * Uses the same name lookup, so an unknown name gives false.
   */
  fun isHoliday(programName: String?): Boolean {
    val programType = HeatingProgramType.values().find {
      it.name == programName
    }

    return programType == HeatingProgramType.holiday
  }

  /**
   * Getter, so each read builds a new LiveData from the circuit and system current at that moment.
   */
  val programs: LiveData<Payload<List<BottomSheetItemData>>>
    get() {
      val circuitData = circuitData ?: return MutableLiveData(
        Payload.Error<List<BottomSheetItemData>>(NoSuchElementException("No circuit")))

      val systemModel = systemModel ?: return MutableLiveData(
        Payload.Error<List<BottomSheetItemData>>(NoSuchElementException("No system")))

      val flow: Flow<Payload<List<BottomSheetItemData>>> = when (circuitData.circuit.isAeroWinEvo()) {
        false -> {
          val progs = buildList<BottomSheetItemData> {
            add(BottomSheetTitleData(app.getString(R.string.select_program_title)))

            addAll(circuitData.circuit.heatingPrograms.map { program ->
              BottomSheetActionData(
                id = program.name,
                text = app.getString(program.descriptionRes),
                iconRes = program.iconRes,
                selected = program == this@HeatingCircuitViewModel.circuitData?.circuit?.heatingProgram
              )
            })
          }

          flowOf(Payload.Success(progs))
        }

        // AeroWin circuits read the allowed operation modes from the device. The stream starts
        // with Loading, and any exception becomes an Error payload instead of ending the LiveData.
        true -> repo
          .readOid(systemModel, circuitData.circuit, Oids.operationSelectionAeroWinEvo)
          .map { payload ->
            val operationSelections = operationSelectionModes(
              payloadModel = payload
            )

            val result: Payload<List<BottomSheetItemData>> = Payload.Success(
              data = buildList<BottomSheetItemData> {
                add(BottomSheetTitleData(app.getString(R.string.select_program_title)))

                addAll(operationSelections)
              }
            )
            result
          }
          .catch { e -> emit(Payload.Error(e)) }
          .onStart { emit(Payload.Loading) }
      }

      return flow.asLiveData()
    }

  /**
   * Gives false at once when the circuit or system is not loaded yet; otherwise it mirrors the
   * repository's reload result.
   */
  fun reload(): LiveData<Boolean> {
    val syst = systemModel ?: return MutableLiveData(false)
    val circ = circuitData?.circuit ?: return MutableLiveData(false)
    return repo.reloadComponent(syst, circ).asLiveData()
  }

  /**
   * AeroWin circuits take the value as a comfort correction. The others get a temperature override
   * with a fixed three-hour duration.
   */
  fun setTemperature(temperature: Float): LiveData<Payload<Boolean>> =
    when (val circuit = circuitData?.circuit) {
      null -> MutableLiveData(Payload.Error<Boolean>(NoSuchElementException("No circuit")))
      else -> when (val system = systemModel) {
        null -> MutableLiveData(Payload.Error<Boolean>(NoSuchElementException("No system")))
        else -> when (circuit.isAeroWinEvo()) {
          true -> repo.setComfortCorrection(system, circuit, temperature).asLiveData()

          false -> repo.setTemperature(
            system,
            circuit,
            temperature,
            Duration.ofHours(3)
          ).asLiveData()
        }
      }
    }

  /**
   * Emits the circuits once per access, or an empty list while the system is unknown.
   */
  val allCircuitsForSystem: LiveData<List<Circuit>>
    get() = when (val system = systemModel) {
      null -> MutableLiveData(emptyList<Circuit>())
      else -> liveData {
        return@liveData emit(repo.getForSystem(system.id))
      }
    }

  /**
   * Applies the holiday date to every circuit of the system whose id is listed. Ids that match no
   * circuit are silently ignored.
   */
  fun selectHoliday(date: LocalDate, circuitsIds: List<Int>): LiveData<Payload<Boolean>> {
    val system = systemModel ?: return MutableLiveData(Payload.Error<Boolean>(
      NoSuchElementException("No system")))

    return liveData {
      emitSource(repo.run {
        setHoliday(
          systemModel = system,
          circuits = getForSystem(system.id).filter { it.id in circuitsIds },
          holiday = date
        )
      }.asLiveData())
    }
  }

  /**
   * Needs both circuit and system; otherwise it returns an error naming the missing one.
   */
  fun selectComfortTime(
    time: LocalTime
  ): LiveData<Payload<Boolean>> {
    val circuit = circuitData?.circuit ?: return MutableLiveData(Payload.Error<Boolean>(
      NoSuchElementException("No circuit")))

    val system = systemModel ?: return MutableLiveData(Payload.Error<Boolean>(
      NoSuchElementException("No system")))

    return repo.setComfortTime(system, circuit, time).asLiveData()
  }

  /**
   * A circuit using comfort time ends it by disabling comfort. Any other circuit ends its override
   * by setting a zero duration through setTime.
   */
  fun resumeProgram(): LiveData<Payload<Boolean>> {

    val circuit = circuitData?.circuit ?: return MutableLiveData(Payload.Error<Boolean>(
      NoSuchElementException("No circuit")))

    val system = systemModel ?: return MutableLiveData(Payload.Error<Boolean>(
      NoSuchElementException("No system")))

    return if (circuit.useComfortTime) {
      repo.disableComfort(system, circuit).asLiveData()
    } else {
      setTime(Duration.ZERO)
    }
  }

  /**
   * Sends the duration for the current circuit; Duration.ZERO is how resumeProgram clears an
   * override.
   */
  fun setTime(duration: Duration): LiveData<Payload<Boolean>> {

    val circuit = circuitData?.circuit ?: return MutableLiveData(
      Payload.Error<Boolean>(
        NoSuchElementException("No circuit")
      )
    )

    val system = systemModel ?: return MutableLiveData(
      Payload.Error<Boolean>(
        NoSuchElementException("No system")
      )
    )

    return repo.setDuration(
      systemModel = system,
      circuit = circuit,
      duration = duration
    ).asLiveData()
  }

  /**
   * Null while either the system or the circuit is missing, so the alarm card has nothing to show
   * until both are loaded.
   */
  fun alarmData(context: Context): NotificationItemData? {
    val system = systemModel ?: return null
    val circ = circuitData?.circuit ?: return null

    return circ.localErrorData(system, context)
  }

  /**
   * The name is looked up in a different enum depending on the circuit. An unmatched name returns
   * an error without calling the repository.
   */
  fun selectMode(programName: String?): LiveData<ModeButtonAction> {
    val circuitData = circuitData ?: return MutableLiveData(
      ModeButtonAction.Loading(Payload.Error<Boolean>(NoSuchElementException("No circuit")))
    )

    val system = systemModel ?: return MutableLiveData(
      ModeButtonAction.Loading(Payload.Error<Boolean>(NoSuchElementException("No system")))
    )

    if (circuitData.circuit.isAeroWinEvo()) {
      // AeroWin names come from CircuitOperationSelectionAeroWin, the same ids the
      // operation-selection sheet uses.
      val operationSelection = CircuitOperationSelectionAeroWin.values().find {
        it.name == programName
      } ?: return MutableLiveData(
        ModeButtonAction.Loading(Payload.Error<Boolean>(NoSuchElementException("No operation selection")))
      )

      return repo.setOperationSelection(system, circuitData.circuit, operationSelection)
        .map<Payload<Boolean>, ModeButtonAction> { payload ->
          ModeButtonAction.Loading(payload)
        }
        .asLiveData()
    }

    // Other circuits map the name to a HeatingProgramType and reuse the button overload below,
    // including its debounce.
    val programType = HeatingProgramType.values().find {
      it.name == programName
    } ?: return MutableLiveData(
      ModeButtonAction.Loading(Payload.Error<Boolean>(NoSuchElementException("No heating program")))
    )

    return selectMode(CircuitProgramButton.Program(programType))
  }

  /**
   * Every repository result is wrapped in ModeButtonAction.Loading. The Comfort button with
   * comfort time instead asks the page to pick a time.
   */
  @OptIn(FlowPreview::class)
  fun selectMode(
    button: CircuitProgramButton
  ): LiveData<ModeButtonAction> {
    val circuit = circuitData?.circuit ?: return MutableLiveData(
      ModeButtonAction.Loading(Payload.Error<Boolean>(NoSuchElementException("No circuit")))
    )

    val system = systemModel ?: return MutableLiveData(
      ModeButtonAction.Loading(Payload.Error<Boolean>(NoSuchElementException("No system")))
    )

    // The Program branch needs a non-null program. The whole result is debounced by 50 ms, so an
    // emission followed within 50 ms by another one is dropped.
    return when (button) {
      CircuitProgramButton.Eco ->
        repo.activateEcoMode(system, circuit)
          .map<Payload<Boolean>, ModeButtonAction> { payload ->
            ModeButtonAction.Loading(payload)
          }

      // Comfort with comfort time does not write anything. It only emits PickTime with a suggested
      // time.
      CircuitProgramButton.Comfort -> when {
        circuit.useComfortTime -> {
          // The stored time is kept only when comfort is active; "00:00" covers an active comfort
          // with no stored time.
          var comfortTime = circuit.comfortTime ?: "00:00"

          if (circuit.comfortActive != true) {
            // An inactive comfort suggests 30 minutes from now, for example 14:10 becomes 14:40.
            // The string is parsed back before the toDuration extension is applied.
            comfortTime = LocalTime.now().plusMinutes(30).toString()
          }

          flowOf<ModeButtonAction>(
            ModeButtonAction.PickTime(LocalTime.parse(comfortTime).toDuration())
          )
        }

        else -> repo.activateComfortMode(system, circuit)
          .map { payload ->
            ModeButtonAction.Loading(payload)
          }
      }

      is CircuitProgramButton.Program -> (button.program
        ?.let { repo.setProgram(system, circuit, it) }
          ?: return MutableLiveData(
            ModeButtonAction.Loading(Payload.Error<Boolean>(NoSuchElementException("No system")))
          ))
            .map { payload ->
              ModeButtonAction.Loading(payload)
            }
    }.debounce(50).asLiveData()
  }

  /**
   * Turns the numeric operation modes into sheet rows. The row matching the circuit's current
   * selection is marked as selected.
   */
  internal fun operationSelectionModes(
    payloadModel: OidPayloadModel
  ): List<BottomSheetItemData> {

    // Demo mode uses the fixed modes 0 to 3; otherwise the modes come from the payload's
    // enumValues.
    val circuitOperationModes =
      if (Config.isDemoMode) {
        listOf(0, 1, 2, 3)
      } else {
        payloadModel.enumValues.toList()
      }


    // With no circuit loaded there is nothing to mark as selected, so the list is empty.
    return when (val circuit = circuitData?.circuit) {
      null -> emptyList()

      else -> buildList<BottomSheetItemData> {
        BottomSheetTitleData(app.getString(R.string.select_program_title))

        // Numbers that CircuitOperationSelectionAeroWin.parse does not recognise are dropped
        // rather than shown.
        addAll(circuitOperationModes.mapNotNull { number ->
          val option = CircuitOperationSelectionAeroWin.parse(number)

          BottomSheetActionData(
            id = option?.name ?: return@mapNotNull null,
            text = option.localizedName(app),
            iconRes = option.iconRes,
            selected = option == circuit.operationSelectionAeroWinEvo
          )
        })
      }
    }
  }

  fun loadData(model: SystemComponent) {
    // Every stored change of the circuit reaches the page (writes and reloads save it); Loading comes first.
    repo
      .getComponent(model.id)
      .map { payload ->
        payload?.let { Payload.Success(CircleUiModel(it)) }
          ?: Payload.Error<CircleUiModel>(NoSuchElementException("No circuit"))
      }
      .catch { e ->
        emit(Payload.Error<CircleUiModel>(e))
      }
      .onStart {
        // Because of onStart, the page shows Loading again each time the collection starts.
        emit(Payload.Loading)
      }
      .onEach { payload ->
        val id = payload.data?.circuit?.id

        // Read only for the log line below.
        val mode = payload.data?.circuit?.operationSelectionAeroWinEvo

        logv("Got new circuit data for $id - $mode")

        // the page's alarm card needs the system: it is loaded before the first circuit is shown
        if (systemModel == null) systemModel = systemRepo.getSystemOnce(model.systemID)
        // Uses postValue, which is safe from any thread. Several quick updates may merge so that
        // only the last one is seen.
        circuitLiveData.postValue(payload)
      }
      .launchIn(viewModelScope)

    // distinctUntilChanged drops repeated percentages, so an unchanged value does not post or
    // start a new clear delay.
    repo
      .getProgressForItem(model.component)
      .map<ItemUpdateState?, Int?> { updateState ->
        updateState?.progress
      }
      .distinctUntilChanged()
      .onEach { progress ->
        progressLiveData.value = progress

        // The 300 ms delay suspends this collector, so any later progress value waits until the
        // clear has happened.
        if (progress == null || progress == 100) {
          delay(300)

          progressLiveData.value = null
        }
      }
      .launchIn(viewModelScope)

    // Fetches the system on its own as well, so it is set even before any circuit arrives.
    // Whichever fetch finishes last writes systemModel.
    viewModelScope.launch {
      val systemId = model.systemID

      systemModel = systemRepo.getSystemOnce(systemId)
    }
  }
}
