// Stand-in for the AdView aggregator's start-up settings (the SDK can't be had): holds what the
// app's builder sets.
package com.galribex;

import android.content.Context;

public class InitConfiguration {
	public enum InstlSwitcher { DEFAULT }

	public enum InstlControlMode { USERCONTROL }

	InstlSwitcher instlSwitcher;
	InstlControlMode instlControlMode;

	public static class Builder {
		private final InitConfiguration configuration = new InitConfiguration();

		public Builder(Context context) {
		}

		public Builder setInstlCloseble(InstlSwitcher switcher) {
			configuration.instlSwitcher = switcher;
			return this;
		}

		public Builder setInstlControlMode(InstlControlMode mode) {
			configuration.instlControlMode = mode;
			return this;
		}

		public InitConfiguration build() {
			return configuration;
		}
	}
}
