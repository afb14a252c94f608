--
-- Sample target database of the migration tool (MySQL / MariaDB)
--
DROP TABLE IF EXISTS download_document;
CREATE TABLE download_document (
    id_document INT NOT NULL,
    title VARCHAR(255) NOT NULL,
    description TEXT,
    file_content MEDIUMBLOB,
    date_creation TIMESTAMP NULL DEFAULT NULL,
    PRIMARY KEY (id_document)
);

DROP TABLE IF EXISTS core_feature_group;
CREATE TABLE core_feature_group (
    id_feature_group VARCHAR(50) NOT NULL,
    feature_group_description VARCHAR(255) NOT NULL DEFAULT '',
    feature_group_label VARCHAR(100) NOT NULL DEFAULT '',
    feature_group_order INT NOT NULL DEFAULT 0,
    PRIMARY KEY (id_feature_group)
);

DROP TABLE IF EXISTS document_space;
CREATE TABLE document_space (
    id_space INT NOT NULL,
    id_parent INT NOT NULL DEFAULT 0,
    name VARCHAR(100) NOT NULL,
    description TEXT,
    view VARCHAR(50) NOT NULL DEFAULT '',
    id_space_icon INT NOT NULL DEFAULT 0,
    document_creation_allowed SMALLINT NOT NULL DEFAULT 0,
    PRIMARY KEY (id_space)
);

DROP TABLE IF EXISTS document_history;
CREATE TABLE document_history (
    id_document INT NOT NULL,
    id_space INT NOT NULL,
    date_event TIMESTAMP NULL DEFAULT NULL
);

INSERT INTO core_feature_group VALUES ('STALE', '', '', 9);
