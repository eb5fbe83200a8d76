// Stand-in for Google Analytics (gms) hit builders: a hit is a map of measurement parameters.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

	public static class HitBuilder<T extends HitBuilder<T>> {

		private final Map<String, String> params = new HashMap<String, String>();

		@SuppressWarnings("unchecked")
		public T set(String paramName, String paramValue) {
			// A null paramName is stored as a key in this stub, whereas the library's set ignores
			// it and logs a warning.
			params.put(paramName, paramValue);
			return (T) this;
		}

		public Map<String, String> build() {
			return new HashMap<String, String>(params);
		}
	}

	public static class ScreenViewBuilder extends HitBuilder<ScreenViewBuilder> {

		public ScreenViewBuilder() {
			set("&t", "screenview");
		}

		public ScreenViewBuilder setNewSession() {
			return set("&sc", "start");
		}
	}

	public static class EventBuilder extends HitBuilder<EventBuilder> {

		public EventBuilder() {
			set("&t", "event");
		}

		public EventBuilder setCategory(String category) {
			return set("&ec", category);
		}

		public EventBuilder setAction(String action) {
			return set("&ea", action);
		}

		public EventBuilder setLabel(String label) {
			return set("&el", label);
		}
	}
}
