CREATE TABLE EventLogs (name VARCHAR(255) PRIMARY KEY);
CREATE TABLE Events (project VARCHAR(255) NOT NULL REFERENCES EventLogs(name), task VARCHAR(255), type VARCHAR(20), originator VARCHAR(255), timestamp DATETIME, starting INT, ending INT, process VARCHAR(255), id VARCHAR(36) PRIMARY KEY);
CREATE TABLE CorrelationAttributes (idEvent VARCHAR(36) NOT NULL REFERENCES Events(id), attribute VARCHAR(255), value VARCHAR(255), id VARCHAR(36) PRIMARY KEY);
CREATE TABLE Jugador (nombreUsuario VARCHAR(255) PRIMARY KEY, contraseña VARCHAR(255), [Partidas Jugadas] INT, [Partidas Ganadas] INT, [Partidas Perdidas] INT, [Partidas Tablas] INT, Puntuacion INT);
