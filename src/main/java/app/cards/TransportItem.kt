package app.cards

/** The transport row data lives in holder.TransportVO (id, icon, title, subtitle, ...). */
typealias TransportItem = holder.TransportVO
