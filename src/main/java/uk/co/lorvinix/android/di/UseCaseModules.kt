/*
 * Registers the app's domain use cases with Koin so that other code can request them by type. Each
 * definition is a factory, so every injection builds a new use case instance rather than sharing
 * one. Each get() fills a constructor argument by looking up a matching definition in the Koin
 * container when the factory runs.
 */
package uk.co.lorvinix.android.di

import org.koin.dsl.module
import uk.co.lorvinix.android.domain.usecases.attachments.UploadAttachmentToSystemUseCase
import uk.co.lorvinix.android.domain.usecases.energypilot.GetEnergyPilotTariffListUseCase
import uk.co.lorvinix.android.domain.usecases.energypilot.GetEnergyPilotTariffSupplierDetailsUseCase
import uk.co.lorvinix.android.domain.usecases.energypilot.GetEnergyPilotTariffUseCase
import uk.co.lorvinix.android.domain.usecases.energypilot.UpdateEnergyPilotTariffSupplierUseCase
import uk.co.lorvinix.android.domain.usecases.log.SetMacAddressOfConnectingSystemUseCase
import uk.co.lorvinix.android.domain.usecases.log.UploadAndClearCurrentPairingLogUseCase
import uk.co.lorvinix.android.domain.usecases.log.UploadUnsentLogFilesUseCase
import uk.co.lorvinix.android.domain.usecases.program.GetProgramForProgramScreenPayloadUseCase
import uk.co.lorvinix.android.domain.usecases.user.GetSystemComponentSortingUseCase
import uk.co.lorvinix.android.domain.usecases.user.RefreshSystemComponentSortingUseCase
import uk.co.lorvinix.android.domain.usecases.user.SetSystemComponentSortingUseCase

val usecaseModules = module {
    factory {
        GetProgramForProgramScreenPayloadUseCase(
            get()
        )
    }
    // If get() finds no definition for the needed type, Koin throws when this use case is first
    // requested, not when the module is declared.
    factory { UploadAndClearCurrentPairingLogUseCase(get()) }
    factory {
        UploadUnsentLogFilesUseCase(
            get()
        )
    }
    factory {
        SetMacAddressOfConnectingSystemUseCase(
            get()
        )
    }
    factory { GetSystemComponentSortingUseCase(get()) }
    factory { RefreshSystemComponentSortingUseCase(get()) }
    factory { SetSystemComponentSortingUseCase(get()) }
    factory {
        UploadAttachmentToSystemUseCase(
            get()
        )
    }
    // The four energy pilot use cases each take two arguments, and each get() takes its type from
    // the matching constructor parameter.
    factory {
        GetEnergyPilotTariffUseCase(
            get(),
            get()
        )
    }
    factory {
        GetEnergyPilotTariffListUseCase(
            get(),
            get()
        )
    }
    factory {
        GetEnergyPilotTariffSupplierDetailsUseCase(
            get(),
            get()
        )
    }
    factory {
        UpdateEnergyPilotTariffSupplierUseCase(
            get(),
            get()
        )
    }
}
