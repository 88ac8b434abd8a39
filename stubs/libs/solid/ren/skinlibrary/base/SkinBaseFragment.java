/*
 * Stand-in for the skin library solid.ren.skinlibrary (not served by any registry): the fragment
 * base. A fragment inflates through its activity's layout inflater, so SkinBaseActivity's factory
 * already follows the fragment's views; nothing more is needed here.
 */
package solid.ren.skinlibrary.base;

import androidx.fragment.app.Fragment;

public class SkinBaseFragment extends Fragment {
}
