package uk.co.lorvinix.android.ui.shared.media

import I0.p_2
import I0.w_2
import Q0.q_2
import T8.n_2
import ui.layout.r0_2
import z0.c2_2

/**
 * The three labels differ only in their string resource id. The rest of each call is identical.
 */
internal val lambda125129734: (p_2, Int) -> Unit = q_2(
 { p: p_2, i: Int ->
  val composer = p as w_2
  if (composer.N(i and 1, (i and 3) != 2)) {
   c2_2.b(n_2.c(composer, 2131953885), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
  } else {
   composer.Q()
  }
 },
 false,
 -125129734,
)

// Label content of a text button
internal val lambda1037656717: (r0_2, p_2, Int) -> Unit = q_2(
 { rowScope: r0_2, p: p_2, i: Int ->
  val composer = p as w_2
  // This lambda also takes a row scope, so its flag mask is 0x11 compared with 16, rather than 3
  // compared with 2.
  if (composer.N(i and 1, (i and 0x11) != 16)) {
   c2_2.b(n_2.c(composer, 2131953874), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
  } else {
   composer.Q()
  }
 },
 false,
 -1037656717,
)

internal val lambda1073619463: (p_2, Int) -> Unit = q_2(
 { p: p_2, i: Int ->
  val composer = p as w_2
  if (composer.N(i and 1, (i and 3) != 2)) {
   c2_2.b(n_2.c(composer, 2131953886), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
  } else {
   composer.Q()
  }
 },
 false,
 -1073619463,
)
