--
-- Sample source database of the migration tool (MySQL / MariaDB)
--
DROP TABLE IF EXISTS download_file;
CREATE TABLE download_file (
    id_file INT NOT NULL,
    name VARCHAR(255) NOT NULL,
    file_path VARCHAR(255) DEFAULT NULL,
    size VARCHAR(50) DEFAULT NULL,
    description TEXT,
    date TIMESTAMP NULL DEFAULT NULL,
    image_name VARCHAR(255) DEFAULT NULL,
    image_path VARCHAR(255) DEFAULT NULL,
    PRIMARY KEY (id_file)
);

DROP TABLE IF EXISTS portlet_download;
CREATE TABLE portlet_download (
    id_portlet INT NOT NULL,
    id_file INT NOT NULL,
    file_order INT NOT NULL DEFAULT 0,
    PRIMARY KEY (id_portlet, id_file)
);

DROP TABLE IF EXISTS feature_group;
CREATE TABLE feature_group (
    id_feature_group VARCHAR(50) NOT NULL,
    feature_group_order INT NOT NULL DEFAULT 0,
    PRIMARY KEY (id_feature_group)
);

INSERT INTO download_file VALUES (1, 'Annual report', 'files/download/report.txt', '1 KB', 'Read it on http://old.example.org/reports', '2009-03-01 10:00:00', 'report.svg', 'images/report.svg');
INSERT INTO download_file VALUES (2, 'Meeting notes', 'files/download/notes.txt', '1 KB', 'Minutes: http://old.example.org/notes and http://old.example.org/agenda', '2009-04-12 15:30:00', 'notes.svg', 'images/notes.svg');
INSERT INTO download_file VALUES (3, 'Old link', NULL, NULL, 'No file', '2009-05-20 08:00:00', NULL, NULL);

INSERT INTO portlet_download VALUES (10, 1, 1);
INSERT INTO portlet_download VALUES (10, 2, 2);

INSERT INTO feature_group VALUES ('CONTENT', 1);
INSERT INTO feature_group VALUES ('SYSTEM', 2);
