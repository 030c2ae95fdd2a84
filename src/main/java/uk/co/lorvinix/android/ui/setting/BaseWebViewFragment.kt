/*
 * Shows a themed WebView screen whose subclasses supply the binding inflater, the WebView, the
 * toolbar and the arguments. onCreateView inflates the binding. onViewCreated then sends link taps
 * to outside apps, sets up the toolbar and back handling from needsAcceptance, and loads content
 * according to args.type. That content is a URL loaded directly, raw HTML, or HTML fetched through
 * WebViewViewModel, whose LiveData payloads go to the handle methods. Raw and fetched HTML are
 * both wrapped by constructHTML in a styled page before loading. While needsAcceptance is true,
 * neither the toolbar nor the back button leaves the screen.
 */
package uk.co.lorvinix.android.ui.setting

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.activity.OnBackPressedCallback

import org.koin.androidx.viewmodel.ext.android.viewModel

import androidx.viewbinding.ViewBinding

import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.data.database.Payload
import uk.co.lorvinix.android.data.user.repo.LegalDocumentType
import uk.co.lorvinix.android.ui.base.BaseFragment
import uk.co.lorvinix.android.ui.shared.MainToolbar
import uk.co.lorvinix.android.ui.shared.dialog.DialogData
import uk.co.lorvinix.android.ui.shared.dialog.DialogFragment

abstract class BaseWebViewFragment<T : ViewBinding>(
  private val viewBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> T,
) : BaseFragment() {

  private var viewBindingReference: T? = null
  /**
   * Valid only between onCreateView and onDestroyView; outside that window access throws
   * IllegalArgumentException instead of returning null.
   */
  val viewBinding get() = viewBindingReference ?: throw IllegalArgumentException("Tried to access viewbinding after Fragment was already destroyed or before it was created!")

  /**
   * Read once on first use, so the arguments are fixed from then on even if webViewArgs would
   * return something else later.
   */
  val args by lazy { webViewArgs }
  val viewModel by viewModel<WebViewViewModel>()
  abstract val webViewArgs: WebViewArgs

  abstract val webView: WebView
  abstract val mainToolbar: MainToolbar

  // Swallows back presses while the document still has to be accepted
  private val onBackPressedCallback = object : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {}
  }

  override fun hideBottomView(): Boolean = true

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    // attachToParent is false because the fragment framework attaches the returned root itself.
    viewBindingReference = viewBindingInflater(inflater, container, false)
    return viewBinding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Cleared so the binding does not hold on to the destroyed view hierarchy while the fragment
    // stays on the back stack.
    viewBindingReference = null
  }

  override fun onDestroy() {
    super.onDestroy()
    viewBindingReference = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    webView.webViewClient = object : WebViewClient() {
      override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
      }

      // Links are opened outside the WebView
      override fun shouldOverrideUrlLoading(v: WebView?, request: WebResourceRequest?): Boolean {
        // A null request or URL returns true, so the WebView drops the load and nothing opens; a
        // null context also skips startActivity but still returns true.
        return request?.url?.toString()?.let { url ->
          try {
            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url.replace("file:///android_res/", "http://")))
            context?.startActivity(browserIntent)
          } catch (e: Exception) {
            // If building or starting the intent throws, for instance when no app can handle it,
            // returning false lets the WebView load the URL itself.
            return false
          }
          true
        } ?: true
      }
    }

    mainToolbar.title = args.title
    if (args.needsAcceptance) {
      // With no navigation icon, the toolbar gives no way out until the document is accepted.
      mainToolbar.setNavigationIcon(null)
    } else {
      mainToolbar.setNavigationIcon(R.drawable.ic_nav_buttons_close)
      mainToolbar.setOnNavButtonClickListener { popBackIfNotRequired() }
    }

    // Tied to viewLifecycleOwner so the callback goes away with the view; it is enabled only when
    // acceptance is needed, so ordinary back presses still work otherwise.
    activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, onBackPressedCallback)
    onBackPressedCallback.isEnabled = args.needsAcceptance

    when (args.type) {
      WebViewDataType.URL -> {
        webView.loadUrl(args.content)
      }

      WebViewDataType.CONTENT -> {
        displayContent(args.content)
      }

      WebViewDataType.URL_WITH_CONTENT -> {
        // Here args.content is the address to fetch, and the HTML that comes back gets the same
        // styled wrapper as CONTENT.
        viewModel.getContentFromUrl(args.content).observe { handleContentPayload(it) }
      }

      WebViewDataType.LATEST_TERMS, WebViewDataType.LATEST_PRIVACY -> {
        // Only the two LATEST types reach this branch, so any type other than LATEST_TERMS means
        // PRIVACY.
        val lookupType = if (args.type == WebViewDataType.LATEST_TERMS) LegalDocumentType.TERMS else LegalDocumentType.PRIVACY
        viewModel.getLatestLegalDocument(lookupType, args.languageOverride).observe { handleDocumentPayload(it) }
      }
    }
  }

  @OptIn(ExperimentalStdlibApi::class)
  private fun constructHTML(content: String): String {
    // getColor returns an ARGB int whose hex form has eight digits; takeLast(6) drops the alpha,
    // e.g. 0xFF112233 becomes #112233.
    val unwrappedTextColor = "#${requireContext().getColor(R.color.theme_text_primary).toHexString().takeLast(6)}"
    val unwrappedBackgroundColor = "#${requireContext().getColor(R.color.theme_background_primary).toHexString().takeLast(6)}"
    // The font URLs are relative, so they resolve against the base URL set in displayContent;
    // content is inserted into the body as-is, not escaped.
    return """<html><head><style type="text/css">

@font-face {
font-family: 'bold';
src: url('font/montserrat_bold.ttf');
}

@font-face {
font-family: 'normal';
src: url('font/montserrat_regular.ttf');
}

body{padding:24px 24px 100px 24px; margin:0; font-family:'normal'; font-size:16px; color:$unwrappedTextColor;}
h1,h2,h3,h4,h5,b,strong{font-family:'bold'; color:$unwrappedTextColor; font-weight:normal;}
a,a:visited{color:$unwrappedTextColor; text-decoration:underline;}</style></head><body style="background-color:${unwrappedBackgroundColor};">$content</body></html>"""
  }

  private fun displayContent(data: String) {
    webView.loadDataWithBaseURL("file:///android_res/", constructHTML(data), "text/html", "utf-8", null)
  }

  /**
   * Loading leaves the page unchanged, Error shows the generic error dialog over whatever is
   * already shown, and a Success with null data shows an empty styled page.
   */
  fun handleContentPayload(payload: Payload<String>) {
    when (payload) {
      is Payload.Error -> DialogFragment.show(this, DialogData.genericError(requireContext()))
      is Payload.Loading -> {}
      is Payload.Success -> displayContent(payload.data.orEmpty())
    }
  }

  /**
   * Handles the latest-legal-document payload exactly as handleContentPayload handles fetched
   * content.
   */
  fun handleDocumentPayload(payload: Payload<String>) {
    when (payload) {
      is Payload.Error -> DialogFragment.show(this, DialogData.genericError(requireContext()))
      is Payload.Loading -> {}
      is Payload.Success -> displayContent(payload.data.orEmpty())
    }
  }

  fun popBackIfNotRequired() {
    if (!args.needsAcceptance) {
      // Does nothing if navController is null.
      navController?.popBackStack()
    }
  }
}
