/*
 * Dagger component interface for the main screen and the common web screen; it depends on
 * AppComponent, and each method returns the activity it injects.
 */
package com.oblanor.investment.di;

import com.oblanor.investment.ui.main.MainActivity;
import com.oblanor.investment.ui.web.WebCommonActivity;

import dagger.Component;

@Component(
    dependencies =
        {
            AppComponent.class
        }
)
public interface MainComponent {
    MainActivity injectMainActivity(MainActivity mainActivity);

    WebCommonActivity injectWebCommonActivity(WebCommonActivity webCommonActivity);
}
