package uk.co.lorvinix.android.ui.setting

import android.webkit.WebView
import androidx.navigation.fragment.navArgs
import uk.co.lorvinix.android.databinding.FragmentWebviewBinding
import uk.co.lorvinix.android.ui.shared.MainToolbar

class WebViewFragment : BaseWebViewFragment<FragmentWebviewBinding>(
    FragmentWebviewBinding::inflate
) {

    private val navArgs by navArgs<WebViewFragmentArgs>()

    override fun getMainToolbar(): MainToolbar = viewBinding.mainToolbar

    override fun getWebView(): WebView = viewBinding.webViewElement

    /**
     * Copies every navigation argument into WebViewArgs, so this override never returns null even
     * though the declared type allows it.
     */
    override fun getWebViewArgs(): WebViewArgs? = WebViewArgs(
        title = navArgs.title,
        type = navArgs.type,
        languageOverride = navArgs.languageOverride,
        content = navArgs.content,
        needsAcceptance = navArgs.needsAcceptance
    )

}
