package uk.co.lorvinix.android.data.system.repo

import okhttp3.Response

import uk.co.lorvinix.android.data.system.model.SystemModel

public class SystemModelNetwork(
  public val systemRepository: SystemRepository,
  public val system: SystemModel,
) {
  /**
   * Other codes, including other errors, leave the system untouched.
   */
  public fun processResponse(response: Response) {
    // only an unauthorized response triggers a reload of the system
    if (response.code != 401) {
      return
    }
    systemRepository.reloadSystem(system, true)
  }
}
