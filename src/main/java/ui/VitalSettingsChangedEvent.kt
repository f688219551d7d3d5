package ui

/** Posted on the default EventBus when a setting that changes every screen (e.g. price precision) changed. */
class VitalSettingsChangedEvent
