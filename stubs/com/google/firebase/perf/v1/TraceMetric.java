// Stands in for Firebase Performance's TraceMetric proto: a named trace.
package com.google.firebase.perf.v1;

public final class TraceMetric {
    public final String name;

    TraceMetric(String name) {
        this.name = name;
    }

    public static final class Builder {
        private String name = "";

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public TraceMetric build() {
            return new TraceMetric(name);
        }
    }
}
