package app.driverlicense

/** The name most callers (Dl.toEntity, the DAO implementation) give the dl table's row, [DlEntity]. */
typealias DriverLicenseEntity = DlEntity
