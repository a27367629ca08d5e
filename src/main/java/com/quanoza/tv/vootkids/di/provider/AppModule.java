/*
 * Keeps the application instance and hands out app-wide objects: the application itself, a new
 * SubjectEventRelay on each call, and the application's private shared preferences file.
 */
package com.quanoza.tv.vootkids.di.provider;

import android.content.Context;
import android.content.SharedPreferences;

import com.quanoza.tv.vootkids.DroozerApplication;
import com.quanoza.tv.vootkids.events.EventRelay;
import com.quanoza.tv.vootkids.events.SubjectEventRelay;

public class AppModule {

  private DroozerApplication application;

  public AppModule(DroozerApplication application) {
    this.application = application;
  }

  DroozerApplication getApplication() {
    return application;
  }

  public EventRelay provideDataStore() {
    return new SubjectEventRelay();
  }

  /**
   * The parameter is ignored; the preferences always come from the application stored when the
   * module was constructed.
   */
  SharedPreferences provideSharedPreferences(DroozerApplication application){
    return this.application.getSharedPreferences("Voot_kids_tv_pref", Context.MODE_PRIVATE);
  }

}
