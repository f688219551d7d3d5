package app.model

/** Posted on the default EventBus after a purchase or restore changed [PremiumStatus]. */
class PremiumUpdatedEvent
